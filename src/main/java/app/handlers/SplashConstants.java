/*
 * Holds one flag constant set to zero in a static block that also decodes two strings and discards
 * them.
 */
package app.handlers;

import strings.StringDecoder;

public abstract class SplashConstants {

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        StringDecoder.decode(-88483438100023L);
        StringDecoder.decode(-88045351435831L);
    }
}
