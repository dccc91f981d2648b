/*
 * Holds the id that the code-verification call returns in its data.
 */
package com.ralrora.certification.entity;

public class IdEntity {
    private String id;

    public String getId() {
        return id;
    }
}
