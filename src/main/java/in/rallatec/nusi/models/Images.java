/*
 * Holds a single photo string behind a getter and setter.
 */
package in.rallatec.nusi.models;

public class Images {
    String photo;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
