package in.rallatec.nusi.models;

/**
 * One joke of jokes.php.
 * Filled by Gson from the JSON keys named like its fields.
 */
public class EntertainmentListDetail {
    String orders;
    String description;

    public EntertainmentListDetail(String orders, String description) {
        this.orders = orders;
        this.description = description;
    }

    public String getOrders() {
        return orders;
    }

    public String getDescription() {
        return description;
    }
}
