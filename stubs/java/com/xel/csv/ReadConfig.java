// Stand-in for the host's ReadConfig wizard page, which picks the CSV file; the pages are not rebuilt.
package com.xel.csv;

public class ReadConfig {
}
