/*
 * Immutable value naming an encoding; two instances are equal exactly when their non-null names
 * are equal.
 */
package app.encoding;

public final class Encoding {
    public final String name;

    /**
     * Creates an instance.
     *
     * @param name the name of the encoding.
     */
    public Encoding(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Encoding)) {
            return false;
        }
        Encoding that = (Encoding) o;
        return this.name.equals(that.name);
    }

    @Override
    public final int hashCode() {
        // Example: name "a" (hash 97) gives 1000003 ^ 97 = 999970. Like equals, the hash uses only
        // the name.
        int h = 1;
        h *= 1000003;
        h ^= this.name.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return r0.a_2.p(new StringBuilder("Encoding{name=\""), name, "\"}");
    }
}
