// Stand-in for kotlin.jvm.internal.markers.KMappedMarker (Kotlin stdlib, renamed package).
package markers;

public interface SequenceMarker {
}
