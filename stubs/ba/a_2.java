// Stand-in for Firebase In-App Messaging BannerBindingWrapper under its obfuscated name.
package ba;

public abstract class a_2 extends c_2 {
}
