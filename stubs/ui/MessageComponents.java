// Stand-in for a Firebase components holder (Firebase internals) under its renamed package: the parts a composite component is built from.
package ui;

public class MessageComponents {
    public Object firstSource;
    public Object secondSource;
    public Object thirdSource;
    public Object fourthSource;
    public Object firstProvider;
    public Object secondProvider;
    public Object dependencies;
}
