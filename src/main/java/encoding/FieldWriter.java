/*
 * Chainable sink for named fields: each add writes one value under a FieldDescriptor and returns a
 * writer for the next call, and the primitive overloads take values without boxing.
 */
package encoding;

import java.io.IOException;

public interface FieldWriter {
    FieldWriter add(FieldDescriptor fieldDescriptor, Object value) throws IOException;

    FieldWriter add(FieldDescriptor fieldDescriptor, long value) throws IOException;

    FieldWriter add(FieldDescriptor fieldDescriptor, int value) throws IOException;

    FieldWriter add(FieldDescriptor fieldDescriptor, double value) throws IOException;

    FieldWriter add(FieldDescriptor fieldDescriptor, boolean value) throws IOException;
}
