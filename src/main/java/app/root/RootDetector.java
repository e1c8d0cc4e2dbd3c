/*
 * Decides whether the device looks rooted, whether a property or command check flags it, and
 * whether a VPN transport is up, each through its own chain of independent checks. isRooted runs
 * RootBeer package and binary checks, scans command output for flagged mount lines and property
 * words, inspects the build tags, probes with a spawned process and finally runs RootBeer's native
 * file check. hasSuBinary compares properties read through BuildHelper, then matches the output of
 * a spawned process. isVpnActive picks its method by API level. No state is shared, so the methods
 * can be called in any order.
 */
package app.root;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.support.v4.media.BuilderHelper;
import android.support.v4.media.PrefixSuffixHelper;
import android.support.v4.media.ResourceHelper;
import android.text.TextUtils;

import com.scottyab.rootbeer.RootBeer;
import com.scottyab.rootbeer.RootBeerNative;
import com.scottyab.rootbeer.RootPaths;
import com.scottyab.rootbeer.util.QLog;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.Scanner;

import strings.StringDecoder;
import util.BuildHelper;

public final class RootDetector {

    /**
     * Each check returns true as soon as it fires, so the costlier steps further down, such as
     * spawning processes or loading the native library, run only when every earlier check came
     * back negative.
     */
    public static boolean isRooted(final Context context) {
        final RootBeer packageChecker = new RootBeer(context);

        if (packageChecker.detectRootManagementApps())
            return true;

        if (packageChecker.detectPotentiallyDangerousApps())
            return true;

        if (packageChecker.checkForBinary(StringDecoder.decode("", "")))
            return true;

        {
            // Maps one mount point to the option that marks it as suspicious; the key comes from
            // putThenDecode, which is also handed the map itself.
            final HashMap<String, String> mountPoints = new HashMap<>();
            mountPoints.put(BuilderHelper.putThenDecode("", "", mountPoints, StringDecoder.decode("", ""), "", ""),
                    StringDecoder.decode("", ""));

            boolean badMountFound = false;
            String[] mountsArray;
            try {
                // The whole command output is read as one Scanner token and split on newlines; an
                // IOException, or empty output making next() throw NoSuchElementException, leaves
                // mountsArray null so the scan is skipped.
                final InputStream inputStream = Runtime.getRuntime().exec(StringDecoder.decode("", "")).getInputStream();
                if (inputStream != null) {
                    mountsArray = new Scanner(inputStream).useDelimiter(StringDecoder.decode("", "")).next().split("\n");
                } else {
                    mountsArray = null;
                }
            } catch (IOException | NoSuchElementException e) {
                if (QLog.LOGGING_LEVEL > 0) {
                    e.printStackTrace();
                }
                mountsArray = null;
            }
            if (mountsArray != null) {
                for (String line : mountsArray) {
                    for (String p : mountPoints.keySet()) {
                        if (line.contains(p)) {
                            String option = mountPoints.get(p);
                            // The flag is built around the mapped option, so a line counts only
                            // when it names the mount point and also carries that wrapped option;
                            // the loops keep running after a hit, so every match is logged.
                            String flag = ResourceHelper.buildBetween("", "", new StringBuilder(), option, "", "");
                            if (line.contains(flag)) {
                                QLog.i(BuilderHelper.newBuilder(p).append(StringDecoder.decode("", "")).append(flag)
                                        .append(StringDecoder.decode("", "")).toString());
                                badMountFound = true;
                            }
                        }
                    }
                }
            }
            if (badMountFound) {
                return true;
            }
        }

        // Same read-and-split pattern as the mount scan: one entry per output line, or null on
        // failure or empty output.
        String[] propsArray;
        try {
            final InputStream inputStream = Runtime.getRuntime().exec(StringDecoder.decode("", "")).getInputStream();
            if (inputStream != null) {
                propsArray = new Scanner(inputStream).useDelimiter(StringDecoder.decode("", "")).next().split("\n");
            } else {
                propsArray = null;
            }
        } catch (IOException | NoSuchElementException e) {
            if (QLog.LOGGING_LEVEL > 0) {
                e.printStackTrace();
            }
            propsArray = null;
        }
        boolean magiskFound = false;

        if (propsArray != null) {
            final int api = Build.VERSION.SDK_INT;

            for (String line : propsArray) {
                String[] args = line.split(" ");

                // Lines are split on single spaces; above M the key and value sit at fields 2 and
                // 5, so six fields are needed, and on M and below at fields 1 and 3, needing four.
                // For example, on API 28 a five-field line is logged and skipped instead of
                // throwing ArrayIndexOutOfBoundsException.
                if (api <= Build.VERSION_CODES.M && args.length < 4 || api > Build.VERSION_CODES.M && args.length < 6) {
                    QLog.w(StringDecoder.decode("", "") + line);
                    continue;
                }

                String key, value;
                if (api > Build.VERSION_CODES.M) {
                    key = args[2];
                    value = args[5];
                } else {
                    key = args[1];
                    value = args[3];
                }

                for (String property : RootPaths.PROPERTIES) {
                    if (key.equalsIgnoreCase(property)) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            // Only above M, two decoded substrings are stripped from the value
                            // before it is split into words.
                            value = value.replace(StringDecoder.decode("", ""), "");
                            value = value.replace(StringDecoder.decode("", ""), "");
                        }

                        String[] words = value.split(StringDecoder.decode("", ""));

                        for (String word : words) {
                            // The match is per whole word and ignores case; the break only leaves
                            // the word loop, so the remaining entries of RootPaths.PROPERTIES are
                            // still compared with the same line.
                            if (word.equalsIgnoreCase(StringDecoder.decode("", ""))) {
                                QLog.i(BuilderHelper.newBuilder(property).append(StringDecoder.decode("", "")).append(line).toString());
                                magiskFound = true;
                                break;
                            }
                        }
                    }
                }
            }
        }

        if (magiskFound) {
            return true;
        }

        final String tags = Build.TAGS;
        // Build.TAGS can be null, which is treated as no match.
        if (tags != null && tags.contains(StringDecoder.decode("", ""))) {
            return true;
        }

        boolean suFound = false;
        Process p = null;
        try {
            // Any first line of output counts as a hit and any Throwable, including a failed exec,
            // as a miss; the process is destroyed in both cases.
            p = Runtime.getRuntime().exec(new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", "")});
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            suFound = in.readLine() != null;
        } catch (Throwable t) {
            suFound = false;
        }
        if (p != null) {
            p.destroy();
        }

        if (suFound) {
            return true;
        }

        boolean rootDetected;
        // The native check runs only when RootBeer can load its library; otherwise, or if the call
        // throws UnsatisfiedLinkError, the result is negative.
        if (!packageChecker.canLoadNativeLibrary()) {
            QLog.w(StringDecoder.decode("", ""));
            rootDetected = false;
        } else {
            String[] paths = RootPaths.getPaths();
            int count = paths.length;
            String[] fileArray = new String[count];
            for (int index = 0; index < count; index++) {
                // Each RootBeer path gets a suffix appended before it is passed to the native
                // check.
                fileArray[index] = PrefixSuffixHelper.buildWithSuffix(new StringBuilder(), paths[index], "", "");
            }
            RootBeerNative rootBeerNative = new RootBeerNative();
            try {
                rootBeerNative.setLogDebugMessages(true);
                // checkForRoot returns a count, and any value above zero counts as detected.
                rootDetected = rootBeerNative.checkForRoot(fileArray) > 0;
            } catch (UnsatisfiedLinkError e) {
                rootDetected = false;
            }
        }

        // When the native check found nothing, one more RootBeer binary check has the final say.
        if (!rootDetected && !packageChecker.checkForBinary(StringDecoder.decode("", "")))
            return false;

        return true;
    }

    public static boolean hasSuBinary() {
        // Returns true at once if one property equals a decoded value exactly, or any of four more
        // properties contains a decoded value; the first three of those lowercase the property
        // first, the last compares as read. The isEmpty guard keeps a null property from reaching
        // toLowerCase.
        if  (StringDecoder.decode("", "").equals(BuildHelper.getProperty(StringDecoder.decode("", ""))) ||
                (!TextUtils.isEmpty(BuildHelper.getProperty(StringDecoder.decode("", "")))
                        && BuildHelper.getProperty(StringDecoder.decode("", "")).toLowerCase().contains(StringDecoder.decode("", ""))) ||
                (!TextUtils.isEmpty(BuildHelper.getProperty(StringDecoder.decode("", "")))
                        && BuildHelper.getProperty(StringDecoder.decode("", "")).toLowerCase().contains(StringDecoder.decode("", ""))) ||
                (!TextUtils.isEmpty(BuildHelper.getProperty(StringDecoder.decode("", "")))
                        && BuildHelper.getProperty(StringDecoder.decode("", "")).toLowerCase().contains(StringDecoder.decode("", ""))) ||
                (!TextUtils.isEmpty(BuildHelper.getProperty(StringDecoder.decode("", ""))) &&
                        BuildHelper.getProperty(StringDecoder.decode("", "")).contains(StringDecoder.decode("", "")))) {
            return true;
        }
        final String[] checkRootMethod3 = {StringDecoder.decode("", "")};
        Process process = null;
        BufferedReader in = null;
        DataOutputStream os = null;
        BufferedReader es = null;
        StringBuilder sb = null;
        try {
            // A process is started, each non-null entry of checkRootMethod3 is written followed by
            // a newline, then a closing decoded string, and the method waits for the process to
            // exit before reading anything.
            process = Runtime.getRuntime().exec(StringDecoder.decode("", ""));
            os = new DataOutputStream(process.getOutputStream());
            for (String str : checkRootMethod3) {
                if (str != null) {
                    os.write(str.getBytes());
                    os.writeBytes("\n");
                    os.flush();
                }
            }
            os.writeBytes(StringDecoder.decode("", ""));
            os.flush();
            process.waitFor();
            sb = new StringBuilder();
            in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            es = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            String line;
            while ((line = in.readLine()) != null) sb.append(line);
            while (es.readLine() != null) ; // discard error output
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Streams are closed and the process destroyed whether or not the command succeeded; a
            // close failure is only printed.
            try {
                if (os != null)
                    os.close();
                if (in != null)
                    in.close();
                if (es != null)
                    es.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (process != null)
                process.destroy();
        }
        // output read before a failure is still checked
        String res = sb != null ? sb.toString() : null;
        boolean isRooted;
        // sb stays null when the process could not start, making res null; TextUtils.isEmpty
        // treats null and an empty string alike, so both give false, while any text is lowercased
        // and checked for either of two decoded values.
        if(!TextUtils.isEmpty(res) &&
            (res.toLowerCase().contains(StringDecoder.decode("", "")) ||
            res.toLowerCase().contains(StringDecoder.decode("", ""))))
        {
            isRooted = true;
        }
        else{
           isRooted =false;
        }
        return isRooted;
    }

    public static boolean isVpnActive(final Context context) {
        // From M on, the active network's capabilities decide; with no active network the
        // capabilities are null and the result is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The service name is decoded at runtime and the result cast to ConnectivityManager.
            final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode("", ""));

            final NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
            return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        }

        try {
            final Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            // Below M, an interface that is up, has at least one address and has one of two
            // decoded names counts as a VPN; any Throwable is printed and treated as no VPN.
            if (nis != null)
                for (final NetworkInterface ni : Collections.list(nis))
                    if (ni.isUp() && !ni.getInterfaceAddresses().isEmpty())
                        if (StringDecoder.decode("", "").equals(ni.getName()) || StringDecoder.decode("", "").equals(ni.getName()))
                            return true;
        }catch (final Throwable t) { t.printStackTrace();}

        return false;
    }
}
