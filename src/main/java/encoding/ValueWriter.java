/*
 * Chainable writer of bare string or boolean values, without field names.
 */
package encoding;

import java.io.IOException;

public interface ValueWriter {
    ValueWriter add(String value) throws IOException;

    ValueWriter add(boolean value) throws IOException;
}
