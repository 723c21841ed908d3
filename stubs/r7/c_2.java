// Stand-in for an unidentified library interface under the name the code uses (seen cast to q7.h_2).
package r7;

public interface c_2 {
}
