/*
 * Holds one package-private name string, with no accessors or constructor.
 */
package in.rallatec.nusi.models;

public class OfficeMapModel {
    String name;
}
