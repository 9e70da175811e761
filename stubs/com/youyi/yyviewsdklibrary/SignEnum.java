/** Stand-in for the outside view SDK's signature list (com.youyi.yyviewsdklibrary): the maker's digest is not known here, so it holds none. */
package com.youyi.yyviewsdklibrary;

public enum SignEnum {
    rensalia(null);

    /** SHA-1 of the signing certificate as hex (colons allowed), or null when unknown. */
    private final String mDigest;

    SignEnum(String digest) {
        mDigest = digest;
    }

    public String getDigest() {
        return mDigest;
    }
}
