/*
 * Checks UserHelper's answers about the saved user: each test starts with clearUser, saves users
 * built by user(...) through saveUserEntity, and asserts hasPermission and isNormal, so the saved
 * user carries over from call to call.
 */
package com.dorvoro.gps.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvoro.gps.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserHelperTest {

    /**
     * Builds a user with a non-empty login key, the given type and the given permission codes;
     * passing no codes gives an empty array.
     */
    private static UserEntity user(String type, int... permissions) {
        UserEntity user = new UserEntity();
        user.LoginKey = "key";
        user.Type = type;
        user.Permissions = permissions;
        return user;
    }

    @Test
    public void permissionOnlyForGrantedCodesOfALoggedInUser() {
        // Cleared first so that a user saved by another test can't answer.
        UserHelper.clearUser();
        assertFalse(UserHelper.hasPermission(5011));

        UserHelper.saveUserEntity(user("0", 5011, 20142));
        assertTrue(UserHelper.hasPermission(5011));
        assertTrue(UserHelper.hasPermission(20142));
        assertFalse(UserHelper.hasPermission(20310));

        // The cast passes a null array, not an empty one: a saved user without a permission list
        // grants no code.
        UserHelper.saveUserEntity(user("0", (int[]) null));
        assertFalse(UserHelper.hasPermission(5011));
    }

    @Test
    public void normalOnlyForLoggedInNonPlateAccounts() {
        UserHelper.clearUser();
        assertFalse(UserHelper.isNormal());

        // Types "0" and "2" count as normal and "1" does not, all with the same login key.
        UserHelper.saveUserEntity(user("0"));
        assertTrue(UserHelper.isNormal());
        UserHelper.saveUserEntity(user("2"));
        assertTrue(UserHelper.isNormal());
        UserHelper.saveUserEntity(user("1"));
        assertFalse(UserHelper.isNormal());
    }
}
