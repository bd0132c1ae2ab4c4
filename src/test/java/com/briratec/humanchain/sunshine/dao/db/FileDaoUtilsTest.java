package com.briratec.humanchain.sunshine.dao.db;

import static org.junit.Assert.assertEquals;

import com.briratec.humanchain.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The download records that the purchase screens keep: one row per downloaded product.
 */
@RunWith(RobolectricTestRunner.class)
public class FileDaoUtilsTest {

    private static FileBean file(int downloadProductId, String fileName) {
        return new FileBean(null, "shop", "product", 1, downloadProductId, "order", 7, "", "", 2,
                "", "user", "0", "/files/" + fileName, fileName);
    }

    @Test
    public void updateByIdReplacesTheRowOfTheSameProduct() {
        FileDaoUtils dao = new FileDaoUtils(Host.app());
        dao.updateById(10, file(10, "first.mp3"));
        dao.updateById(10, file(10, "second.mp3"));

        List<FileBean> rows = dao.queryMeiziByNativeSql("where DOWNLOAD_PRODUCTID = ?", "10");
        assertEquals(1, rows.size());
        assertEquals("second.mp3", rows.get(0).getCacheFileName());
    }

    @Test
    public void whereFragmentReturnsOnlyMatchingRows() {
        FileDaoUtils dao = new FileDaoUtils(Host.app());
        dao.updateById(20, file(20, "a.mp3"));
        dao.updateById(21, file(21, "b.mp3"));

        List<FileBean> rows = dao.queryMeiziByNativeSql("where DOWNLOAD_PRODUCTID = ?", "21");
        assertEquals(1, rows.size());
        assertEquals("b.mp3", rows.get(0).getCacheFileName());
    }
}
