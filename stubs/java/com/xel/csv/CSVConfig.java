// Stand-in for the host's CSVConfig: the CSV file that the host's ReadConfig page chose.
package com.xel.csv;

import com.csvreader.CsvReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;

public class CSVConfig {
    private File file;
    private char delimiter;

    public CSVConfig(File file, char delimiter) {
        this.file = file;
        this.delimiter = delimiter;
    }

    public CsvReader getCsvReader() throws FileNotFoundException {
        return new CsvReader(file.getPath(), delimiter, StandardCharsets.UTF_8);
    }
}
