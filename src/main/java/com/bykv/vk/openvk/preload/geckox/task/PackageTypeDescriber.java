/*
 * Routes an update package to one of two keyed branches by its package type, 0 or 1; any other
 * type throws a RuntimeException whose message ends with the numeric type.
 */
package com.bykv.vk.openvk.preload.geckox.task;

import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;
import com.bykv.vk.openvk.preload.chain.KeyedChain;

public class PackageTypeDescriber extends KeyedChain {

    @Override
    public final String routeKey(Object o) {
        int pkgType = ((UpdatePackage) o).getPackageType();
        switch (pkgType) {
            case 0:
                return a2.a_2.k("", "");
            case 1:
                return a2.a_2.k("", "");
            default:
                throw new RuntimeException(a2.a_2.k("", "").concat(String.valueOf(pkgType)));
        }
    }
}
