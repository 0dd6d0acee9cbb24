package in.rallatec.nusi.models;

/**
 * A picture whose id is its path or URL.
 */
public class Image {
    String id;

    public String getId() {
        return id;
    }
}
