// Stand-in for a library timing interface (media3 / Firebase internals) under its renamed package; Wrapper's LIB branches implement it.
package ui;

public interface Ticker {
}
