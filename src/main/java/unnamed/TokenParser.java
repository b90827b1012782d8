/*
 * Splits a line of text into tokens separated by blanks or tabs and stores them by position in
 * named fields, using a position map that depends on the running platform. Fields that are not
 * filled keep the empty string, and toString gives back the text unchanged.
 */
package unnamed;

import java.util.StringTokenizer;

public class TokenParser {

    /**
     * Every field starts empty, so a short line or an unmapped position leaves the field as the
     * empty string.
     */
    public String firstToken = "";
    public String secondToken = "";
    public String thirdToken = "";
    public String fourthToken = "";
    public String fifthToken = "";
    public String sixthToken = "";
    public String seventhToken = "";
    public String text = "";
    public String eighthToken = "";

    public TokenParser(String text) {
        this.text = text;
        parseTokens();
    }

    // Splits the text on blanks and tabs; which token goes to which field depends on the platform
    private void parseTokens() {
        StringTokenizer tokenizer = new StringTokenizer(text, " " + '\t');
        // Counts every token, including ones no field takes, so positions are fixed by their order
        // in the text.
        int tokenCount = 0;

        while (tokenizer.hasMoreTokens()) {
            String thisToken = tokenizer.nextToken();
            if (thisToken.length() >= 1) {
                if (PlatformInfo.isHpux || PlatformInfo.isIrix
                        || PlatformInfo.isTru64 || PlatformInfo.isSco
                        || PlatformInfo.isUnixWare || PlatformInfo.isFreeBsd || PlatformInfo.isDynix) {
                    // On these platforms the second field is never set, and positions 3 to 5 go
                    // out of order: a b c d e f gives first a, third b, fourth c, seventh d,
                    // eighth e, fifth f.
                    switch (tokenCount) {
                        case 0:
                            firstToken = thisToken;
                            break;

                        case 1:
                            thirdToken = thisToken;
                            break;

                        case 2:
                            fourthToken = thisToken;
                            break;

                        case 3:
                            seventhToken = thisToken;
                            break;

                        case 4:
                            eighthToken = thisToken;
                            break;
                        case 5:
                            fifthToken = thisToken;
                            break;
                        default:
                            break;
                    }
                } else if (PlatformInfo.isAix == true) {
                    // AIX drops positions 1 and 4: a b c d e f gives first a, third c, fourth d,
                    // seventh f.
                    switch (tokenCount) {
                        case 0:
                            firstToken = thisToken;
                            break;

                        case 2:
                            thirdToken = thisToken;
                            break;

                        case 3:
                            fourthToken = thisToken;
                            break;

                        case 5:
                            seventhToken = thisToken;
                            break;

                        default:
                            break;
                    }
                } else if ((PlatformInfo.isLinux || PlatformInfo.isMacOsX) == true) {
                    // Linux and macOS fill the first field, then the third through seventh in
                    // order: a b c d e f gives first a, third b, fourth c, fifth d, sixth e,
                    // seventh f; second and eighth stay empty.
                    switch (tokenCount) {
                        case 0:
                            firstToken = thisToken;
                            break;

                        case 1:
                            thirdToken = thisToken;
                            break;

                        case 2:
                            fourthToken = thisToken;
                            break;

                        case 3:
                            fifthToken = thisToken;
                            break;

                        case 4:
                            sixthToken = thisToken;
                            break;

                        case 5:
                            seventhToken = thisToken;
                            break;

                        default:
                            break;
                    }
                } else if (PlatformInfo.isSolaris == true) {
                    // Solaris is the only case that fills the second field: positions 0 to 6 map
                    // to the first through seventh fields in order, and eighth stays empty.
                    switch (tokenCount) {
                        case 0:
                            firstToken = thisToken;
                            break;

                        case 1:
                            secondToken = thisToken;
                            break;

                        case 2:
                            thirdToken = thisToken;
                            break;

                        case 3:
                            fourthToken = thisToken;
                            break;

                        case 4:
                            fifthToken = thisToken;
                            break;

                        case 5:
                            sixthToken = thisToken;
                            break;

                        case 6:
                            seventhToken = thisToken;
                            break;

                        default:
                            break;
                    }
                } else {
                    // On any other platform parsing stops at the first token, so every field keeps
                    // its empty value.
                    return;
                }
            }

            tokenCount++;
        }
    }

    /**
     * Returns the text exactly as given, not a rebuilt token list.
     */
    public String toString() {
        return text;
    }
}
