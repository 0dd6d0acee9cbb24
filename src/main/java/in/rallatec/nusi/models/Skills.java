package in.rallatec.nusi.models;

/**
 * One course of skill_enhancement.php.
 * Filled by Gson from the JSON keys named like its fields.
 */
public class Skills {
    String id;
    String name;
    String pdffile;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPdffile() {
        return pdffile;
    }
}
