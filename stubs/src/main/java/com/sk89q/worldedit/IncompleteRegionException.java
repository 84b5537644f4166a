// Stand-in for the WorldEdit API (com.sk89q.worldedit.IncompleteRegionException): no complete selection.
package com.sk89q.worldedit;

public class IncompleteRegionException extends Exception {
    public IncompleteRegionException() { super("Make a region selection first."); }
}
