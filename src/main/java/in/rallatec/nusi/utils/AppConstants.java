package in.rallatec.nusi.utils;

public class AppConstants {

    /**
     * Has no trailing slash; ASRestAPI adds it, and the endpoint paths are relative to it.
     */
    public static final String BASE_URL = "http://backend.example/api/v1";
}
