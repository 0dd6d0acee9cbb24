package in.rallatec.nusi.models;

/**
 * One row of studyMaterials.php. Nothing of it is stored.
 * Filled by Gson from the JSON keys named like its fields.
 */
public class StudyInfoModel {
    String id;
    String name;
    String link;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
