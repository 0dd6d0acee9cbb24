package in.rallatec.nusi.models;

/**
 * One circular or newsletter of nusi-circular-newsletter.php.
 * Filled by Gson from the JSON keys named like its fields.
 */
public class News {
    String title;
    String description;
    String image;
    String pdffile;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getPdffile() {
        return pdffile;
    }
}
