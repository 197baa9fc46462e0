// Stand-in for TedPermission's permission listener.
package com.gun0912.tedpermission;

import java.util.ArrayList;

public interface b_2 {
    void a();

    void a(ArrayList<String> deniedPermissions);
}
