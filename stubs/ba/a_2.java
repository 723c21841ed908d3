// Stand-in for Firebase In-App Messaging BannerBindingWrapper under the name the code uses.
package ba;

public abstract class a_2 extends c_2 {
}
