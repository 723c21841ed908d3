// Stand-in for library timing interfaces merged into app.core.Wrapper (media3 clock / speed providers): plain, no behaviour.
package time;

public interface Clock {
    default long getCurrentPosition() {
        return 0;
    }

    default long getSpeed(long position) {
        return 1;
    }

    default long getRatio(long startPositionUs, long endPositionUs) {
        return 1;
    }
}
