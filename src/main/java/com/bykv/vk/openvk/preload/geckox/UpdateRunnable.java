/*
 * Runs one update pass for a channel and then sends a follow-up update request. run() first
 * signals an optional cleanup listener. It then builds a linear chain of a local version scan, an
 * update check, a package key step, one routed step holding three routes of patch and full-package
 * branches, and a pair-forward step, and runs it with the channel as input. Once the chain returns
 * or throws an Exception, the cleanup listener is finished and the config's report is uploaded.
 * Then the config's channels go out as an UpdateRequest through GeckoManager's engine, and the
 * reply is kept in the owning task's results under a size cap.
 */
package com.bykv.vk.openvk.preload.geckox;

import com.bykv.vk.openvk.preload.chain.ChainBuilder;
import com.bykv.vk.openvk.preload.chain.ChainItem;
import com.bykv.vk.openvk.preload.chain.RoutedChain;
import com.bykv.vk.openvk.preload.chain.TerminalNode;
import com.bykv.vk.openvk.preload.chain.listener.TypedListener;
import com.bykv.vk.openvk.preload.geckox.clean.cache.CleanupHandle;
import com.bykv.vk.openvk.preload.geckox.clean.cache.CleanupListener;
import com.bykv.vk.openvk.preload.geckox.adapter.GeckoManager;
import com.bykv.vk.openvk.preload.geckox.listener.PairForwardListener;
import com.bykv.vk.openvk.preload.geckox.listener.UpdatePackageListener;
import com.bykv.vk.openvk.preload.geckox.listener.UpdateGroupListener;
import com.bykv.vk.openvk.preload.geckox.listener.ListenerFactory;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.model.ListenerRegistry;
import com.bykv.vk.openvk.preload.geckox.strategy.LocalStrategy;
import com.bykv.vk.openvk.preload.geckox.request.CacheStatus;
import com.bykv.vk.openvk.preload.geckox.request.body.UpdateRequest;
import com.bykv.vk.openvk.preload.geckox.task.FullPackageRetryTask;
import com.bykv.vk.openvk.preload.geckox.task.LocalVersionScanner;
import com.bykv.vk.openvk.preload.geckox.task.PairForwardTask;
import com.bykv.vk.openvk.preload.geckox.task.PatchUrlRetryTask;
import com.bykv.vk.openvk.preload.geckox.task.PatchValidator;
import com.bykv.vk.openvk.preload.geckox.task.UpdateChecker;
import com.bykv.vk.openvk.preload.geckox.task.UpdatePackageKey;
import com.bykv.vk.openvk.preload.geckox.task.PackageTypeDescriber;
import com.bykv.vk.openvk.preload.geckox.fullupdate.FullDownloadStep;
import com.bykv.vk.openvk.preload.geckox.fullupdate.FullInstallStep;
import com.bykv.vk.openvk.preload.geckox.fullupdate.FullUnzipStep;
import com.bykv.vk.openvk.preload.geckox.fullupdate.FullVersionRenameStep;
import com.bykv.vk.openvk.preload.geckox.patchupdate.PackageInstaller;
import com.bykv.vk.openvk.preload.geckox.patchupdate.PatchApplyStep;
import com.bykv.vk.openvk.preload.geckox.patchupdate.PatchChecksumStep;
import com.bykv.vk.openvk.preload.geckox.patchupdate.PatchDownloadStep;
import com.bykv.vk.openvk.preload.geckox.patchupdate.PatchVerifyStep;
import com.bykv.vk.openvk.preload.geckox.patchupdate.PatchVersionRenameStep;
import com.bykv.vk.openvk.preload.geckox.task.step.install.DownloadTask;
import com.bykv.vk.openvk.preload.geckox.task.step.install.Md5VerifyTask;
import com.bykv.vk.openvk.preload.geckox.task.step.install.RenameToVersionTask;
import com.bykv.vk.openvk.preload.geckox.patch.FullPackageVerifier;
import com.bykv.vk.openvk.preload.geckox.patch.PatchApplier;
import com.bykv.vk.openvk.preload.geckox.patch.PatchDownloader;
import com.bykv.vk.openvk.preload.geckox.patch.PatchPackageVerifier;
import com.bykv.vk.openvk.preload.geckox.patch.VersionDirRenamer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

import strings.StringDecoder;

/**
 * Runnable tied to one UpdateTask and one channel; all fields are final, set once by the
 * constructor and only read by run().
 */
final class UpdateRunnable implements Runnable {
    /**
     * Owning task; run() reads its config, rootDir, registry and results, and replaces
     * config.report on each run.
     */
    public final UpdateTask own;

    /**
     * Channel that is logged at start, passed as the last UpdateChecker argument and handed to
     * proceed as the chain's input.
     */
    public final String channel;

    /**
     * Handed to UpdateChecker and to each listener factory and listener constructor below.
     */
    public final LocalStrategy strategy;

    /**
     * Both maps are passed positionally to UpdateChecker, localParams before remoteParams; only
     * remoteParams comes from the constructor.
     */
    public final Map localParams;
    public final Map remoteParams;

    /**
     * Stores the owner, channel and remote parameters, while strategy and localParams are set to
     * null, so run() forwards null for both.
     */
    public UpdateRunnable(UpdateTask own, String channel, Map remoteParams) {
        this.own = own;
        this.channel = channel;
        this.strategy = null;
        this.localParams = null;
        this.remoteParams = remoteParams;
    }

    @Override
    public final void run() {
        GeckoLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""), channel);

        // notify the cleanup listener before the pipeline runs
        GeckoConfig startConfig = own.config;
        CleanupHandle cleanupHandle = startConfig.cleanupHandle;
        CleanupListener cleanupFinishCallback;
        // Without a cleanup handle the callback stays null, and the finally block skips finish().
        // onStart runs before the try, so an exception from it leaves run() before the chain, the
        // report upload and the follow-up request.
        if (null != cleanupHandle) {
            cleanupFinishCallback = cleanupHandle.listener;
            cleanupFinishCallback.onStart(cleanupHandle, startConfig.cleanStrategy, startConfig.channels);
        } else {
            cleanupFinishCallback = null;
        }

        try {
            // Each run starts with a new report object. It is the one uploaded in finally unless
            // the catch block replaces it with an error report.
            own.config.report = new JSONObject();
            File rootDir = own.rootDir;
            GeckoConfig config = own.config;
            ListenerRegistry registry = own.registry;

            // Top-level items, added in execution order: scan, check, key, the routed step, then
            // pair forwarding.
            ArrayList<ChainItem> chain = new ArrayList<>();

            // The scanner gets rootDir and config.dirNames, and its only listener is the registry
            // entry for its class.
            ChainItem.Builder scanBuilder = new ChainItem.Builder().setType(LocalVersionScanner.class);
            scanBuilder.args = new Object[]{rootDir, config.dirNames};
            scanBuilder.listener = registry.get(LocalVersionScanner.class);
            chain.add(scanBuilder.build());

            // Checker arguments are positional: config, localParams, remoteParams, strategy,
            // channel. Its listener pairs an UpdateGroupListener with the registry entry for
            // UpdateChecker.
            ChainItem.Builder checkerBuilder = new ChainItem.Builder().setType(UpdateChecker.class);
            checkerBuilder.args = new Object[]{config, localParams, remoteParams, strategy, channel};
            checkerBuilder.listener = new TypedListener(new UpdateGroupListener(strategy, config),
                    registry.get(UpdateChecker.class));
            chain.add(checkerBuilder.build());

            // The key step takes config.key and uses an UpdatePackageListener alone, with no
            // registry listener attached.
            ChainItem.Builder keyBuilder = new ChainItem.Builder().setType(UpdatePackageKey.class);
            keyBuilder.args = new Object[]{config.key};
            keyBuilder.listener = new UpdatePackageListener(strategy, config);
            chain.add(keyBuilder.build());

            RoutedChain.RouteBuilder rootRoutes = new RoutedChain.RouteBuilder();

            // first route: patch and full branches
            RoutedChain.StepList firstRoute = rootRoutes.route(StringDecoder.decode("", ""));
            // Inner router for this route. Its two keyed branches are wrapped below by
            // step(PatchValidator.class), and that single item becomes the route's first step.
            RoutedChain.RouteBuilder firstBranches = new RoutedChain.RouteBuilder();
            RoutedChain.StepList firstPatchSteps = firstBranches.route(StringDecoder.decode("", ""));
            ArrayList<ChainItem> firstPatchItems = new ArrayList<>();
            // Patch branch order is retry, download, checksum, apply, verify, install, rename. The
            // download step gets config and rootDir, apply gets config, and the other steps get no
            // arguments.
            firstPatchItems.add(new ChainItem.Builder().setType(PatchUrlRetryTask.class).build());
            ChainItem.Builder patchDownloadBuilder = new ChainItem.Builder().setType(PatchDownloadStep.class);
            patchDownloadBuilder.args = new Object[]{config, rootDir};
            // The listener pattern used throughout: download steps pair an update listener with
            // the registry entry for their class, and middle steps pair a reporting listener the
            // same way.
            patchDownloadBuilder.listener = new TypedListener(ListenerFactory.createUpdateListener(strategy, config),
                    registry.get(PatchDownloadStep.class));
            firstPatchItems.add(patchDownloadBuilder.build());
            ChainItem.Builder patchChecksumBuilder = new ChainItem.Builder().setType(PatchChecksumStep.class);
            patchChecksumBuilder.listener = new TypedListener(ListenerFactory.createReportingListener(strategy, config),
                    registry.get(PatchChecksumStep.class));
            firstPatchItems.add(patchChecksumBuilder.build());
            ChainItem.Builder patchApplyBuilder = new ChainItem.Builder().setType(PatchApplyStep.class);
            patchApplyBuilder.args = new Object[]{config};
            patchApplyBuilder.listener = new TypedListener(ListenerFactory.createReportingListener(strategy, config),
                    registry.get(PatchApplyStep.class));
            firstPatchItems.add(patchApplyBuilder.build());
            ChainItem.Builder patchVerifyBuilder = new ChainItem.Builder().setType(PatchVerifyStep.class);
            patchVerifyBuilder.listener = new TypedListener(ListenerFactory.createReportingListener(strategy, config),
                    registry.get(PatchVerifyStep.class));
            firstPatchItems.add(patchVerifyBuilder.build());
            ChainItem.Builder installerBuilder = new ChainItem.Builder().setType(PackageInstaller.class);
            installerBuilder.listener = new TypedListener(ListenerFactory.createReportingListener(strategy, config),
                    registry.get(PackageInstaller.class));
            firstPatchItems.add(installerBuilder.build());
            ChainItem.Builder patchRenameBuilder = new ChainItem.Builder().setType(PatchVersionRenameStep.class);
            // In this route the rename steps get only the strategy listener, with nothing from the
            // registry, unlike the renamers of the second route.
            patchRenameBuilder.listener = new TypedListener(ListenerFactory.createListener(strategy));
            firstPatchItems.add(patchRenameBuilder.build());
            firstPatchSteps.addSteps(firstPatchItems);

            RoutedChain.StepList firstFullSteps = firstBranches.route(StringDecoder.decode("", ""));
            ArrayList<ChainItem> firstFullItems = new ArrayList<>();
            // Full-package branch: retry, download, unzip, install, rename, with listeners built
            // as in the patch branch.
            firstFullItems.add(new ChainItem.Builder().setType(FullPackageRetryTask.class).build());
            ChainItem.Builder fullDownloadBuilder = new ChainItem.Builder().setType(FullDownloadStep.class);
            fullDownloadBuilder.args = new Object[]{config, rootDir};
            fullDownloadBuilder.listener = new TypedListener(ListenerFactory.createUpdateListener(strategy, config),
                    registry.get(FullDownloadStep.class));
            firstFullItems.add(fullDownloadBuilder.build());
            ChainItem.Builder fullUnzipBuilder = new ChainItem.Builder().setType(FullUnzipStep.class);
            fullUnzipBuilder.listener = new TypedListener(ListenerFactory.createReportingListener(strategy, config),
                    registry.get(FullUnzipStep.class));
            firstFullItems.add(fullUnzipBuilder.build());
            ChainItem.Builder fullInstallBuilder = new ChainItem.Builder().setType(FullInstallStep.class);
            fullInstallBuilder.listener = new TypedListener(ListenerFactory.createReportingListener(strategy, config),
                    registry.get(FullInstallStep.class));
            firstFullItems.add(fullInstallBuilder.build());
            ChainItem.Builder fullRenameBuilder = new ChainItem.Builder().setType(FullVersionRenameStep.class);
            fullRenameBuilder.listener = new TypedListener(ListenerFactory.createListener(strategy));
            firstFullItems.add(fullRenameBuilder.build());
            firstFullSteps.addSteps(firstFullItems);

            // The StepList returned by addStep is where the TerminalNode is appended, so the
            // terminal follows the validator-wrapped branches.
            RoutedChain.StepList firstRouteSteps = firstRoute.addStep(firstBranches.step(PatchValidator.class));
            ChainItem.Builder firstTerminalBuilder = new ChainItem.Builder().setType(TerminalNode.class);
            // Terminal nodes carry only a logging listener built from config, and each of the
            // three routes ends with one built the same way.
            firstTerminalBuilder.listener = ListenerFactory.createLoggingListener(config);
            firstRouteSteps.addStep(firstTerminalBuilder.build());

            // second route: patch and full branches
            RoutedChain.StepList secondRoute = rootRoutes.route(StringDecoder.decode("", ""));
            // Second router, built in the same shape as the first but with different step classes
            // in each branch.
            RoutedChain.RouteBuilder secondBranches = new RoutedChain.RouteBuilder();
            RoutedChain.StepList secondPatchSteps = secondBranches.route(StringDecoder.decode("", ""));
            ArrayList<ChainItem> secondPatchItems = new ArrayList<>();
            secondPatchItems.add(new ChainItem.Builder().setType(PatchUrlRetryTask.class).build());
            // Patch branch here runs download, patch-package verify, apply, full-package verify,
            // then directory rename; only the downloader and applier take arguments.
            ChainItem.Builder patchDownloaderBuilder = new ChainItem.Builder().setType(PatchDownloader.class);
            patchDownloaderBuilder.args = new Object[]{config, rootDir};
            patchDownloaderBuilder.listener = new TypedListener(ListenerFactory.createUpdateListener(strategy, config),
                    registry.get(PatchDownloader.class));
            secondPatchItems.add(patchDownloaderBuilder.build());
            ChainItem.Builder patchPackageVerifierBuilder = new ChainItem.Builder().setType(PatchPackageVerifier.class);
            patchPackageVerifierBuilder.listener = new TypedListener(ListenerFactory.createReportingListener(strategy, config),
                    registry.get(PatchPackageVerifier.class));
            secondPatchItems.add(patchPackageVerifierBuilder.build());
            ChainItem.Builder patchApplierBuilder = new ChainItem.Builder().setType(PatchApplier.class);
            patchApplierBuilder.args = new Object[]{config};
            patchApplierBuilder.listener = new TypedListener(ListenerFactory.createReportingListener(strategy, config),
                    registry.get(PatchApplier.class));
            secondPatchItems.add(patchApplierBuilder.build());
            ChainItem.Builder fullPackageVerifierBuilder = new ChainItem.Builder().setType(FullPackageVerifier.class);
            fullPackageVerifierBuilder.listener = new TypedListener(ListenerFactory.createReportingListener(strategy, config),
                    registry.get(FullPackageVerifier.class));
            secondPatchItems.add(fullPackageVerifierBuilder.build());
            ChainItem.Builder dirRenamerBuilder = new ChainItem.Builder().setType(VersionDirRenamer.class);
            dirRenamerBuilder.listener = new TypedListener(ListenerFactory.createListener(strategy),
                    registry.get(VersionDirRenamer.class));
            secondPatchItems.add(dirRenamerBuilder.build());
            secondPatchSteps.addSteps(secondPatchItems);

            RoutedChain.StepList secondFullSteps = secondBranches.route(StringDecoder.decode("", ""));
            ArrayList<ChainItem> secondFullItems = new ArrayList<>();
            secondFullItems.add(new ChainItem.Builder().setType(FullPackageRetryTask.class).build());
            // Full branch here has three work steps after the retry task: download, MD5 verify and
            // rename, with no unzip or install step.
            ChainItem.Builder downloadBuilder = new ChainItem.Builder().setType(DownloadTask.class);
            downloadBuilder.args = new Object[]{config, rootDir};
            downloadBuilder.listener = new TypedListener(ListenerFactory.createUpdateListener(strategy, config),
                    registry.get(DownloadTask.class));
            secondFullItems.add(downloadBuilder.build());
            ChainItem.Builder md5VerifyBuilder = new ChainItem.Builder().setType(Md5VerifyTask.class);
            md5VerifyBuilder.listener = new TypedListener(ListenerFactory.createReportingListener(strategy, config),
                    registry.get(Md5VerifyTask.class));
            secondFullItems.add(md5VerifyBuilder.build());
            ChainItem.Builder renameBuilder = new ChainItem.Builder().setType(RenameToVersionTask.class);
            renameBuilder.listener = new TypedListener(ListenerFactory.createListener(strategy),
                    registry.get(RenameToVersionTask.class));
            secondFullItems.add(renameBuilder.build());
            secondFullSteps.addSteps(secondFullItems);

            RoutedChain.StepList secondRouteSteps = secondRoute.addStep(secondBranches.step(PatchValidator.class));
            ChainItem.Builder secondTerminalBuilder = new ChainItem.Builder().setType(TerminalNode.class);
            secondTerminalBuilder.listener = ListenerFactory.createLoggingListener(config);
            secondRouteSteps.addStep(secondTerminalBuilder.build());

            // third route: both branches are empty
            RoutedChain.StepList thirdRoute = rootRoutes.route(StringDecoder.decode("", ""));
            RoutedChain.RouteBuilder thirdBranches = new RoutedChain.RouteBuilder();
            // Both keyed branches get Collections.emptyList(), so this route holds no download,
            // verify or install steps, only the validator wrapper and its TerminalNode.
            thirdBranches.route(StringDecoder.decode("", "")).addSteps(Collections.emptyList());
            thirdBranches.route(StringDecoder.decode("", "")).addSteps(Collections.emptyList());
            RoutedChain.StepList thirdRouteSteps = thirdRoute.addStep(thirdBranches.step(PatchValidator.class));
            ChainItem.Builder thirdTerminalBuilder = new ChainItem.Builder().setType(TerminalNode.class);
            thirdTerminalBuilder.listener = ListenerFactory.createLoggingListener(config);
            thirdRouteSteps.addStep(thirdTerminalBuilder.build());

            // The three routes become one top-level item, typed by PackageTypeDescriber and placed
            // between the key step and pair forwarding.
            chain.add(rootRoutes.step(PackageTypeDescriber.class));

            // Last top-level step; its PairForwardListener is built from the same strategy and
            // config as the other listeners.
            ChainItem.Builder forwardBuilder = new ChainItem.Builder().setType(PairForwardTask.class);
            forwardBuilder.listener = new PairForwardListener(strategy, config);
            chain.add(forwardBuilder.build());

            // Both extra arguments to create are null. proceed(channel) starts the chain with the
            // channel as input, and the returned value is only logged.
            Object result = ChainBuilder.create(chain, null, null).proceed(channel);
            GeckoLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""), result);
        } catch (Exception e) {
            // Only Exception is caught here. An Error still runs the finally block but then leaves
            // run(), skipping the follow-up request.
            try {
                // The error report holds three entries: a false flag, the exception's toString()
                // text, and the number 2.
                JSONObject report = new JSONObject();
                report.put(StringDecoder.decode("", ""), false);
                report.put(StringDecoder.decode("", ""), e.toString());
                report.put(StringDecoder.decode("", ""), 2);
                // Assigned only after all three puts succeed. If any put throws, the Throwable is
                // dropped and config.report keeps the object created at the start of the try.
                own.config.report = report;
            } catch (Throwable ignore) {
            }
            GeckoLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e);
        } finally {
            // finish() pairs with the earlier onStart, since both depend on the same non-null
            // cleanup handle.
            if (cleanupFinishCallback != null) {
                cleanupFinishCallback.finish();
            }
            // The upload happens after success and after a caught Exception, sending either the
            // run's report object or the error report.
            own.config.reporter.upload(StringDecoder.decode("", ""), own.config.report);
            GeckoLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }

        // Reached after the finally block whenever nothing propagated out of run(), including
        // after a caught Exception from the chain.
        UpdateTask task = own;
        ArrayList<String> channels = new ArrayList<>();
        // The channels are copied into a new list, so the request holds its own list rather than
        // the config's collection.
        channels.addAll(task.config.channels);
        final UpdateRequest updateRequest = new UpdateRequest(channels);
        try {
            // submit's return value is what gets stored. Any Throwable from the engine lookup, the
            // submit or the checks below is dropped, leaving results unchanged.
            String requestRet = GeckoManager.getInstance().engine.submit(updateRequest);
            // A null cache status counts as not running. Example: with no running job and 9 stored
            // results the reply is added, making 10. At 10, later replies are dropped, and while a
            // job runs none are added whatever the size.
            CacheStatus cacheStatus = task.config.cacheStatus;
            // keep at most 10 results while no cache job is running
            if ((null == cacheStatus || !cacheStatus.isRunning()) && task.results.size() < 10) {
                task.results.add(requestRet);
            }
        } catch (Throwable ignore) {
        }
    }
}
