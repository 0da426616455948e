// Stand-in for the Zebra printer SDK's discovered printer, which no registry serves.
package com.zebra.sdk.printer.discovery;

/**
 * Unlike the SDK's class, it carries no address or discovery data.
 */
public class DiscoveredPrinter {
}
