// Stand-in for androidx.media3.common.DeviceInfo (renamed media.DeviceInfo): passed to listeners only.
package media;

public class DeviceInfo {
}
