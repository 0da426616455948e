package com.example.utopiainventorymanagement.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An operation on a collection item; no screen reads its fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UcodeBarcodeCollectionItemOperation {
}
