/*
 * Each test calls model and utility methods directly, with no activity or server, so these rules
 * are checked on their own.
 */
package com.example.utopiainventorymanagement.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.utopiainventorymanagement.utils.NumberUtils;
import com.example.utopiainventorymanagement.utils.StringUtils;

import org.junit.Test;

/**
 * The rules that the screens rest on: the box label check, how a barcode's type is told and
 * shown, and the quantity ranges and numbers of the lists.
 */
public class ModelRulesTest {
    @Test
    public void boxLabelPassesOnlyWithEqualModelAndItemsPerBox() {
        CosmosInboundShipmentBoxLabelVerification verification = new CosmosInboundShipmentBoxLabelVerification();
        // Model numbers are compared without regard to case, item counts must match exactly, and a
        // null scanned model fails instead of throwing.
        assertTrue(verification.checkIfPassed("lamp-01", "LAMP-01", 4, 4));
        assertFalse(verification.checkIfPassed("LAMP-01", "LAMP-01", 4, 2));
        assertFalse(verification.checkIfPassed(null, "LAMP-01", 4, 4));
    }

    @Test
    public void shortBarcodesStartingWithUAreItemModels() {
        UCodeBarcodeInventorySummary summary = new UCodeBarcodeInventorySummary();
        // A U code of six characters counts as an item model, a seven-character one does not, and
        // P1 does not either; the barcode is the assertion message, so a failure names the case.
        String[][] cases = {{"U12345", "ITEM_MODEL"}, {"U123456", "UCODE_BARCODE"}, {"P1", "UCODE_BARCODE"}};
        for (String[] barcodeAndType : cases) {
            summary.setInventoryBarcode(barcodeAndType[0]);
            assertEquals(barcodeAndType[0], barcodeAndType[1], summary.getBarcodeType());
        }
        // Stored types are matched loosely: "item_model" shows as BOX, "UcodeBarcodeCollection"
        // shows as PALLET, and an unknown type is shown as it is.
        assertEquals("BOX", new InventoryItem("U1", 1, "item_model").getItemTypeFormatted());
        assertEquals("PALLET", new InventoryItem("P1", 1, "UcodeBarcodeCollection").getItemTypeFormatted());
        assertEquals("OTHER", new InventoryItem("X1", 1, "OTHER").getItemTypeFormatted());
    }

    @Test
    public void rangesAreIndexedByValueAndQuantitiesShownWhole() {
        // getArrayOfRange(2, 4) returns an array of length 5 where slot i holds i and the slots
        // below the start are null; a reversed range gives an empty array.
        assertArrayEquals(new Integer[]{null, null, 2, 3, 4}, NumberUtils.getArrayOfRange(2, 4));
        assertEquals(0, NumberUtils.getArrayOfRange(4, 2).length);
        // -1234.6 is shown as "1,235": rounded to a whole number, grouped by thousands, and with
        // the sign dropped.
        assertEquals("1,235", NumberUtils.formatWholeNumber(-1234.6f));
    }

    @Test
    public void paddingCutsInputAtTheDesiredLength() {
        // padString upper-cases its input and left-pads it with spaces to the length, or cuts
        // longer input to that many leading characters.
        assertEquals("  AB", StringUtils.padString("ab", 4));
        assertEquals("ABCD", StringUtils.padString("abcdef", 4));
    }
}
