/*
 * Checks that FileUtils stores a macro's icon at a path that the autoID lookup also finds and
 * reads back as the same Base64 text, and that an empty file there counts as no icon.
 */
package com.zenmeza.mouse.Util;


import com.zenmeza.mouse.Bean.SQL.AutoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Test
    public void storedIconIsWhatTheEditorReadsAndEmptyFileIsNoIcon() throws Exception {
        AutoBean bean = new AutoBean(null, "7", "0", "m", "aWNvbg==", "", "auto", "", 1, false, true, false, "", "", "", 0, null, null, null);
        // Building the path from the bean also writes the bean's Base64 icon to that file, which
        // the two lookups below then read.
        String path = FileUtils.getAutoIconPath(bean);

        assertEquals(path, FileUtils.getAutoIconPathByAutoID("7"));
        assertEquals("aWNvbg==", FileUtils.fileToBase64String(FileUtils.getAutoIconPathByAutoID("7")));

        new File(path).delete();
        new File(path).createNewFile();
        // Once the file is emptied, the lookup by autoID returns "" instead of the path.
        assertEquals("", FileUtils.getAutoIconPathByAutoID("7"));
    }
}
