package com.raltazo.iweight.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.raltazo.iweight.AppTest;
import com.raltazo.iweight.entity.User;
import com.raltazo.iweight.ui.base.MyApplication;

import org.junit.Test;

import java.util.List;

public class UserDaoTest extends AppTest {

    @Test
    public void remembersLoginsAsALoginScreenUsesThem() {
        UserDao dao = new UserDao(MyApplication.getInstance());
        dao.add("ann@example.com", "pw-ann", true);
        dao.add("bo@example.com", "pw-bo", false);
        assertTrue(dao.find("bo@example.com"));

        dao.update("bo@example.com", "pw-bo-2", false);
        List<User> all = dao.findAll();
        assertEquals(2, all.size());
        List<User> remembered = dao.findUsers();
        assertEquals(1, remembered.size());
        User ann = remembered.get(0);
        assertEquals("ann@example.com", ann.getUsername());
        assertEquals("pw-ann", ann.getPassword());
        assertTrue(ann.isRemember());

        assertEquals("pw-bo-2", dao.findPassword("bo@example.com"));
        assertTrue(dao.findIsRemember("ann@example.com"));
        assertFalse(dao.findIsRemember("bo@example.com"));
        assertEquals(all.get(1).getId(), dao.findId("bo@example.com"));

        dao.delete("ann@example.com");
        assertFalse(dao.find("ann@example.com"));
        assertEquals(1, dao.findAll().size());

        assertFalse(dao.find("never@example.com"));
        assertNull(dao.findPassword("never@example.com"));
        assertFalse(dao.findIsRemember("never@example.com"));
        assertEquals(0, dao.findId("never@example.com"));
    }
}
