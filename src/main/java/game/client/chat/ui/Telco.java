/*
 * Maps numeric telco values to enum constants, each carrying a code string and a label.
 */
package game.client.chat.ui;

public enum Telco {
    VIETTEL(1, "1", "Viettel"),
    MOBILEPHONE(2, "2", "Mobi"),
    VINAPHONE(3, "3", "Vina"),
    MEGACARD(4, "4", "Mega");

    private int value;
    private String code;
    private String label;

    private Telco(int value, String code, String label) {
        this.value = value;
        this.code = code;
        this.label = label;
    }
    public int getValue() {
        return this.value;
    }

    /**
     * Linear scan over values(): fromValue(3) returns VINAPHONE, and any value outside 1 to 4,
     * such as 5, returns null.
     */
    public static final Telco fromValue(int value) {
        Telco[] telcos = values();
        int length = telcos.length;

        for(int i = 0; i < length; ++i) {
            Telco e = telcos[i];
            if (e.value == value) {
                return e;
            }
        }

        return null;
    }
}
