package unnamed;

/**
 * A user consent row: id, the consent module and what it granted (each may be null).
 */
public final class UserConsentData {
    public final String id;
    public final String cmp;
    public final String prenlyPurposeGrants;
    public final String cmpPurposeGrants;
    public final String cmpVendorGrants;
    public final String tcString;

    public UserConsentData(String id, String cmp, String prenlyPurposeGrants, String cmpPurposeGrants, String cmpVendorGrants, String tcString) {
        this.id = id;
        this.cmp = cmp;
        this.prenlyPurposeGrants = prenlyPurposeGrants;
        this.cmpPurposeGrants = cmpPurposeGrants;
        this.cmpVendorGrants = cmpVendorGrants;
        this.tcString = tcString;
    }
}
