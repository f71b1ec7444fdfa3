package unnamed;

import kotlin.text.StringsKt;

public abstract class NumberLiterals extends StringConversionsBase {
    /**
     * Checks whether the string, ignoring surrounding whitespace, has the form of a decimal or
     * hexadecimal floating-point literal, NaN or Infinity.
     */
    public static final boolean isNumericLiteral(String text) {
        int last = text.length() - 1;
        int pos;
        // Skip leading whitespace.
        for (pos = 0; pos <= last && text.charAt(pos) <= ' '; pos++) {}
        // For "" last is -1, so pos 0 is already past it; a null text throws NullPointerException
        // at text.length().
        if (pos > last) {
            return false;
        }
        // Skip trailing whitespace.
        for (; last > pos && text.charAt(last) <= ' '; last--) {}
        if (text.charAt(pos) == '+' || text.charAt(pos) == '-') {
            pos++;
        }
        if (pos > last) {
            return false;
        }
        boolean isHexNumber;
        if (text.charAt(pos) == '0') {
            int next = pos + 1;
            // "0" or "-0" is accepted at once.
            if (next > last) {
                return true;
            }
            // OR-ing with 0x20 folds 'X' to 'x' (120). Any other char after '0' falls to the
            // decimal branch with pos still on the zero, so "012" reads as decimal.
            if ((text.charAt(next) | 0x20) == 120) {
                pos += 2;
                int index;
                for (index = pos; index <= last; index++) {
                    char ch = text.charAt(index);
                    // The masked subtraction wraps chars below '0' to large values, so one compare
                    // tests a range: the loop stops at a char that is neither 0-9 nor,
                    // case-folded, a-f.
                    if ((ch - 48 & 0xffff) >= 10 && ((ch | 0x20) - 97 & 0xffff) >= 6) {
                        break;
                    }
                }
                boolean hasHexDigits = pos != index;
                if (index > last) {
                    // A hexadecimal literal needs a binary exponent.
                    pos = -1;
                } else {
                    boolean hasFractionDigits;
                    if (text.charAt(index) == '.') {
                        index++;
                        int fractionEnd;
                        for (fractionEnd = index; fractionEnd <= last; fractionEnd++) {
                            char ch = text.charAt(fractionEnd);
                            if ((ch - 48 & 0xffff) >= 10 && ((ch | 0x20) - 97 & 0xffff) >= 6) {
                                break;
                            }
                        }
                        hasFractionDigits = index != fractionEnd;
                        index = fractionEnd;
                    } else {
                        hasFractionDigits = false;
                    }
                    // "0x.8p1" has a fraction digit and passes; "0x.p1" has none and fails.
                    if (!hasHexDigits && !hasFractionDigits) {
                        pos = -1;
                    } else {
                        pos = index;
                    }
                }
                // pos past last means the mantissa used up the text, as in "0x1.8", leaving no
                // exponent.
                if (pos == -1 || pos > last) {
                    return false;
                }
                isHexNumber = true;
            } else {
                isHexNumber = false;
            }
        } else {
            isHexNumber = false;
        }
        if (!isHexNumber) {
            int index;
            // Ends past last for "12", "3." or ".5", which the check below accepts.
            for (index = pos; index <= last && (text.charAt(index) - 48 & 0xffff) < 10; index++) {}
            boolean hasDigits = pos != index;
            if (index > last) {
                pos = index;
            } else {
                boolean hasFractionDigits;
                if (text.charAt(index) == '.') {
                    index++;
                    for (pos = index; pos <= last && (text.charAt(pos) - 48 & 0xffff) < 10; pos++) {}
                    hasFractionDigits = index != pos;
                } else {
                    pos = index;
                    hasFractionDigits = false;
                }
                if (!hasDigits && !hasFractionDigits) {
                    // Without digits only "NaN" or "Infinity" can follow the sign.
                    String searchStr;
                    // Three chars left selects NaN, eight selects Infinity.
                    if (last == pos + 2) {
                        searchStr = "NaN";
                    } else if (last == pos + 7) {
                        searchStr = "Infinity";
                    } else {
                        searchStr = null;
                    }
                    // Case-sensitive, and the word must start exactly at pos, so "nan" fails.
                    if (searchStr == null || StringsKt.indexOf(text, searchStr, pos, false) != pos) {
                        pos = -1;
                    } else {
                        pos = last + 1;
                    }
                }
            }
            if (pos == -1) {
                return false;
            }
            if (pos > last) {
                return true;
            }
        }
        // Exponent ('p' for hexadecimal, 'e' for decimal) or a 'f'/'d' type suffix.
        int exponentPos = pos + 1;
        int marker = text.charAt(pos) | 0x20;
        // 112, 101, 102 and 100 are 'p', 'e', 'f' and 'd'. Hex must go on with 'p'; decimal
        // without 'e' passes only if one 'f' or 'd' ends the text: "2.5f" passes, "2.5fx" fails.
        if (marker != (isHexNumber ? 112 : 101)) {
            return !isHexNumber && (marker == 102 || marker == 100) && exponentPos > last;
        }
        if (exponentPos > last) {
            return false;
        }
        // A sign needs a char after it, so "1e-" is rejected.
        if (text.charAt(exponentPos) == '+' || text.charAt(exponentPos) == '-') {
            exponentPos = pos + 2;
            if (exponentPos > last) {
                return false;
            }
        }
        int exponentDigitsStart = exponentPos;
        for (; exponentPos <= last && (text.charAt(exponentPos) - 48 & 0xffff) < 10; exponentPos++) {}
        // Digits to the end accept, as in "1e10" or "0x1p-3".
        if (exponentPos > last) {
            return true;
        }
        // "1ed" has no exponent digits before its suffix and is rejected.
        if (exponentPos == last && exponentPos > exponentDigitsStart) {
            int suffix = text.charAt(exponentPos) | 0x20;
            return suffix == 102 || suffix == 100;
        }
        return false;
    }

    /**
     * Returns null both when the check rejects and when parseDouble still throws; an out-of-range
     * "1e999" passes and becomes Infinity.
     */
    public static Double toDoubleOrNull(String text) {
        try {
            if (isNumericLiteral(text)) {
                return Double.valueOf(Double.parseDouble(text));
            }
            return null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
