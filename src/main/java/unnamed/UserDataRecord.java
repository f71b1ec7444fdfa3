package unnamed;

/**
 * A user data row: id, the user's id and customer number (each may be null).
 */
public final class UserDataRecord {
    public final String id;
    public final String userId;
    public final String customerNumber;

    public UserDataRecord(String id, String userId, String customerNumber) {
        this.id = id;
        this.userId = userId;
        this.customerNumber = customerNumber;
    }
}
