/*
 * Both values are fixed at construction. Compare image against the string "null", not against a
 * null reference.
 */
package model;

/** One cast member of a movie (TMDB credits): name and profile image path ("null" when none). */
public class CastMember {

    public final String name;
    public final String image;

    public CastMember(String name, String image) {
        this.name = name;
        this.image = image;
    }
}
