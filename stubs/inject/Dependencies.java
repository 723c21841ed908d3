// Stand-in for a Dagger component dependency holder used by Firebase (renamed package).
package inject;

public class Dependencies {
}
