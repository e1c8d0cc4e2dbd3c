// Stand-in for the resource updater SDK's per-package step (not in the first commit): runs the rest
// of the update for each package the check returned, side by side on the config's executor.
package com.bykv.vk.openvk.preload.geckox.task;

import com.bykv.vk.openvk.preload.chain.ParallelNode;
import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;

public class UpdatePackageKey extends ParallelNode<UpdatePackage> {
}
