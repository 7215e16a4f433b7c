package com.lordarex.apptask.data;

/**
 * One app of an app search answer (LYSearchResult, SynSearchResult); nothing reads its fields.
 */
public class LYSearchItem {
}
