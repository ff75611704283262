/*
 * Holds the characters used to format numbers plus a spaced flag. The three-argument constructor
 * leaves spaced false, and only spaced has a getter.
 */
package app.locale.format;

public class NumberSymbols {
    private char decimalSeparator;
    private char groupingSeparator;
    private char minusSign;
    private boolean spaced;

    public NumberSymbols(char decimalSeparator, char groupingSeparator, char minusSign) {
        this.decimalSeparator = decimalSeparator;
        this.groupingSeparator = groupingSeparator;
        this.minusSign = minusSign;
    }

    public static NumberSymbols defaultSymbols() {
        // Dot for decimals, comma for grouping, and a minus character given by its code.
        return new NumberSymbols('.', ',', (char) 8722);
    }

    public boolean getSpaced() {
        return this.spaced;
    }

    public NumberSymbols(char decimalSeparator, char groupingSeparator, char minusSign, boolean spaced) {
        this.decimalSeparator = decimalSeparator;
        this.groupingSeparator = groupingSeparator;
        this.minusSign = minusSign;
        this.spaced = spaced;
    }
}
