package in.rallatec.nusi.models;

/**
 * One officer of office_Map.php.
 * Filled by Gson from the JSON keys named like its fields.
 */
public class OfficerDetail {
    String name;

    public String getName() {
        return name;
    }
}
