/*
 * Assembles crash-report objects from app data, install ids, settings and live device state.
 * buildReport produces the top-level report with a session describing the app, OS and device.
 * buildEvent turns a Throwable and its thread into an event carrying the exception chain, thread
 * stacks and device metrics. buildAnrEvent builds an event of type "anr" from an app-exit record.
 * Each build method fills a nested builder and hands sub-parts to the smaller helpers below. The
 * helpers share only the injected collaborators and the two static tables.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ReportDataCapture {

    /**
     * Generator string placed in every session, formatted once in the static block with the US
     * locale so it does not depend on the device locale.
     */
    public static final String sdkVersion;

    /**
     * Maps lower-case ABI names to numeric architecture codes for getCpuArchCode; filled in the
     * static block.
     */
    public static final Map abiCodes = new HashMap();

    public final Context context;
    public final AppData appData;
    public final IdManager idManager;
    public final FrameworkType frameworkType = FrameworkType.INSTANCE;
    public final StackTraceFilter stackTraceFilter;
    public final SettingsProvider settings;

    static {
        abiCodes.put("armeabi", 5);
        abiCodes.put("armeabi-v7a", 6);
        abiCodes.put("arm64-v8a", 9);
        abiCodes.put("x86", 0);
        abiCodes.put("x86_64", 1);
        sdkVersion = String.format(Locale.US, "Crashlytics Android SDK/%s", "20.1.1");
    }

    public ReportDataCapture(Context context, IdManager idManager, AppData appData, StackTraceFilter stackTraceFilter, SettingsProvider settings) {
        this.context = context;
        this.idManager = idManager;
        this.appData = appData;
        this.stackTraceFilter = stackTraceFilter;
        this.settings = settings;
    }

    /**
     * Clamps to zero: -512 gives 0 and 2048 gives 2048. Used so that a free-RAM reading above the
     * total never reports negative RAM use.
     */
    public static long nonNegative(long j) {
        if (j > 0) {
            return j;
        }
        return 0;
    }

    /**
     * Lower-cases Build.CPU_ABI with the US locale before the lookup so it matches the table keys
     * on any device locale. An empty ABI, or one missing from abiCodes, falls back to 7.
     */
    public static int getCpuArchCode() {
        String str = Build.CPU_ABI;
        if (TextUtils.isEmpty(str)) {
            return 7;
        }
        Integer num = (Integer) abiCodes.get(str.toLowerCase(Locale.US));
        if (num == null) {
            return 7;
        }
        return num.intValue();
    }

    /**
     * Delegates to frameworkType with the exit record's process name, pid and importance.
     */
    public final CrashReport.Session.Event.App.Background buildDevice(CrashReport.AppInfo appInfo) {
        return this.frameworkType.buildProcessDetails(appInfo.getProcessName(), appInfo.getPid(), appInfo.getImportance());
    }

    /**
     * Copies every field of the exit record into a new one. A build-id list is added only when the
     * settings flag collectBuildIds is on and appData has at least one entry; otherwise the
     * mapping is null. Each entry contributes its library name, architecture and build id, and the
     * list is wrapped unmodifiable.
     */
    public final CrashReport.AppInfo rebuildApplication(CrashReport.AppInfo appInfo) {
        List list;
        if (!this.settings.getSettings().featureFlags.collectBuildIds || this.appData.buildIdInfoList.size() <= 0) {
            list = null;
        } else {
            ArrayList arrayList = new ArrayList();
            for (BreadcrumbEntry breadcrumbEntry : (List<BreadcrumbEntry>) this.appData.buildIdInfoList) {
                arrayList.add(((CrashReport.AppInfo.BinaryImageBuilder) null)
                        .builder()
                        .setLibraryName(breadcrumbEntry.getLibraryName())
                        .setArch(breadcrumbEntry.getArch())
                        .setBuildId(breadcrumbEntry.getBuildId()).build());
            }
            list = Collections.unmodifiableList(arrayList);
        }
        return ((CrashReport.AppInfo) null).builder().setImportance(appInfo.getImportance())
                .setProcessName(appInfo.getProcessName())
                .setReasonCode(appInfo.getReasonCode())
                .setTimestamp(appInfo.getTimestamp())
                .setPid(appInfo.getPid())
                .setPss(appInfo.getPss())
                .setRss(appInfo.getRss())
                .setTraceFile(appInfo.getTraceFile())
                .setBuildIdMappingForArch(list).build();
    }

    /**
     * Returns an unbuilt builder so callers can add the session, as buildReport does, before
     * build(). The install-id object is fetched once for each of the three ids.
     */
    public final CrashReport.Builder buildReportData() {
        return CrashReport.builder()
                .setSdkVersion("20.1.1")
                .setGmpAppId(this.appData.googleAppId)
                .setInstallationUuid(this.idManager.getInstallIds().getCrashlyticsInstallId())
                .setFirebaseInstallationId(this.idManager.getInstallIds().getFirebaseInstallationId())
                .setFirebaseAuthenticationToken(this.idManager.getInstallIds().getFirebaseAuthenticationToken())
                .setBuildVersion(this.appData.versionCode)
                .setDisplayVersion(this.appData.versionName)
                .setPlatform(4);
    }

    /**
     * Orientation is read from the current resource configuration at call time, not from the exit
     * record. The same value feeds both the app part and the device part.
     */
    public CrashReport.Session.Event buildAnrEvent(CrashReport.AppInfo appInfo) {
        int i = this.context.getResources().getConfiguration().orientation;
        return CrashReport.Session.Event.builder()
                .setType("anr")
                .setTimestamp(appInfo.getTimestamp())
                .setApp(buildAppExecution(i, rebuildApplication(appInfo)))
                .setDevice(buildDeviceMetadata(i))
                .build();
    }

    /**
     * The Throwable is first wrapped in an ExceptionChain filtered by stackTraceFilter.
     * Downstream, i becomes the frame importance, i2 becomes the cause depth limit, and z decides
     * whether the stacks of other threads are added.
     */
    public CrashReport.Session.Event buildEvent(Throwable th, Thread thread, String str, long j, int i, int i2, boolean z) {
        int i3 = this.context.getResources().getConfiguration().orientation;
        ExceptionChain chain = ExceptionChain.create(th, this.stackTraceFilter);
        return CrashReport.Session.Event.builder()
                .setType(str)
                .setTimestamp(j)
                .setApp(buildExceptionExecution(i3, chain, thread, i, i2, z))
                .setDevice(buildDeviceMetadata(i3))
                .build();
    }

    /**
     * Combines the report header with a session that has the given id and start timestamp.
     */
    public CrashReport buildReport(String str, long j) {
        return buildReportData().setSession(buildSession(str, j)).build();
    }

    /**
     * Describes the app binary with base address and size zero, the package name as its name and
     * appData's build id as its uuid.
     */
    public final CrashReport.Session.Event.App.Execution.Signal buildSignal() {
        return CrashReport.Session.Event.App.Execution.Signal.builder()
                .setBaseAddress(0)
                .setSize(0)
                .setName(this.appData.packageName)
                .setUuid(this.appData.buildId).build();
    }

    public final List buildSignals() {
        return Collections.singletonList(buildSignal());
    }

    /**
     * The background flag is false only when the record's importance equals 100; any other
     * importance gives true.
     */
    public final CrashReport.Session.Event.App buildAppExecution(int orientation, CrashReport.AppInfo appInfo) {
        boolean fg = appInfo.getImportance() == 100 ? false : true;
        return CrashReport.Session.Event.App.builder()
                .setBackground(fg)
                .setCurrentProcessDetails(buildDevice(appInfo))
                .setUiOrientation(orientation)
                .setExecution(buildExecutionBinary(appInfo))
                .build();
    }

    /**
     * Here the background flag stays null when the current process importance is 0 or below, so an
     * unknown importance is reported as unset. Otherwise the flag is true unless the importance is
     * 100.
     */
    public final CrashReport.Session.Event.App buildExceptionExecution(int i, ExceptionChain chain, Thread thread, int i2, int i3, boolean z) {
        CrashReport.Session.Event.App.Background frameworkType2 = frameworkType.getCurrentProcessDetails(context);
        Boolean valueOf = frameworkType2.getImportance() > 0 ? Boolean.valueOf(frameworkType2.getImportance() != 100) : null;
        return CrashReport.Session.Event.App.builder().setBackground(valueOf).setCurrentProcessDetails(frameworkType2).setAppProcessDetails(frameworkType.getAppProcessDetails(context)).setUiOrientation(i).setExecution(buildExecutionWithThreads(chain, thread, i2, i3, z)).build();
    }

    /**
     * Collects the battery level (null when unavailable), the battery velocity, the proximity
     * sensor state, RAM used (total minus free, clamped at zero) and disk used under the data
     * directory.
     */
    public final CrashReport.Session.Event.Device buildDeviceMetadata(int orientation) {
        BatteryInfo batteryInfo = BatteryInfo.get(this.context);
        Float batteryLevel = batteryInfo.getBatteryLevel();
        Double valueOf = batteryLevel != null ? Double.valueOf((double) batteryLevel) : null;
        int state = batteryInfo.getBatteryVelocity();
        boolean proximityEnabled = DeviceInfoUtils.isProximitySensorEnabled(this.context);
        long q = nonNegative(DeviceInfoUtils.getTotalRamInBytes(this.context) - DeviceInfoUtils.calculateFreeRamInBytes(this.context));
        long d = DeviceInfoUtils.calculateUsedDiskSpaceInBytes(Environment.getDataDirectory().getPath());
        return CrashReport.Session.Event.Device.builder().setBatteryLevel(valueOf).setBatteryVelocity(state).setProximityOn(proximityEnabled).setOrientation(orientation).setRamUsed(q).setDiskUsed(d).build();
    }

    public final CrashReport.Session.Event.App.Execution.Exception buildExceptionChain(ExceptionChain chain, int i, int i2) {
        return buildExceptionRecursive(chain, i, i2, 0);
    }

    /**
     * Builds one exception level and recurses into its cause with depth + 1. Once depth reaches
     * maxDepth, the remaining causes are counted instead of built, and a non-zero count stops the
     * recursion. Example with maxDepth 2 and chain A→B→C→D: A and B are built at depths 0 and 1,
     * and C at depth 2 counts D, so C gets overflowCount 1 and no cause.
     */
    public final CrashReport.Session.Event.App.Execution.Exception buildExceptionRecursive(ExceptionChain chain, int importance, int maxDepth, int depth) {
        String type = chain.className;
        String message = chain.localizedMessage;
        StackTraceElement[] frames = chain.stacktrace;
        // A null stack trace becomes an empty array so that buildFrames always gets an array to
        // iterate.
        if (frames == null) {
            frames = new StackTraceElement[0];
        }
        ExceptionChain cause = chain.cause;
        int overflowCount = 0;
        // Past the depth limit, the remaining causes are only counted.
        if (depth >= maxDepth) {
            ExceptionChain current = cause;
            while (current != null) {
                current = current.cause;
                overflowCount++;
            }
        }
        CrashReport.Session.Event.App.Execution.Exception.Builder builder = CrashReport.Session.Event.App.Execution.Exception.builder()
                .setType(type)
                .setReason(message)
                .setFrames(buildFrames(frames, importance))
                .setOverflowCount(overflowCount);
        if (cause != null && overflowCount == 0) {
            builder.setCausedBy(buildExceptionRecursive(cause, importance, maxDepth, depth + 1));
        }
        return builder.build();
    }

    /**
     * Used for ANR events: carries the exit record, the zeroed signal mapping and the single app
     * binary, with no threads and no exception.
     */
    public final CrashReport.Session.Event.App.Execution buildExecutionBinary(CrashReport.AppInfo appInfo) {
        return CrashReport.Session.Event.App.Execution.builder()
                .setAppExitInfo(appInfo)
                .setSignal(buildEmptyMapping())
                .setBinaries(buildSignals())
                .build();
    }

    /**
     * The exception chain uses threadsSize as its depth limit, and the threads and the exception
     * share the same importance value.
     */
    public final CrashReport.Session.Event.App.Execution buildExecutionWithThreads(ExceptionChain chain, Thread thread, int importance, int threadsSize, boolean includeAllThreads) {
        return CrashReport.Session.Event.App.Execution.builder()
                .setThreads(buildThreads(chain, thread, importance, includeAllThreads))
                .setException(buildExceptionChain(chain, importance, threadsSize))
                .setSignal(buildEmptyMapping())
                .setBinaries(buildSignals()).build();
    }

    public final CrashReport.Session.Event.App.Execution.Thread.Frame buildFrame(StackTraceElement stackTraceElement, CrashReport.Session.Event.App.Execution.Thread.Frame.Builder builder) {
        // The program-counter field carries the line number only for native frames, clamped at
        // zero; non-native frames get 0.
        long max = stackTraceElement.isNativeMethod() ? Math.max(stackTraceElement.getLineNumber(), 0) : 0;
        String str = stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName();
        String fileName = stackTraceElement.getFileName();
        long max2 = (stackTraceElement.isNativeMethod() || stackTraceElement.getLineNumber() <= 0) ? 0 : (long) stackTraceElement.getLineNumber();
        return builder.setPc(max).setSymbol(str).setFile(fileName).setOffset(max2).build();
    }

    /**
     * Each frame gets a new builder preset with the same importance. The result keeps the array's
     * order and is unmodifiable.
     */
    public final List buildFrames(StackTraceElement[] stackTraceElementArr, int importance) {
        ArrayList arrayList = new ArrayList();
        for (StackTraceElement buildFrame : stackTraceElementArr) {
            arrayList.add(buildFrame(buildFrame, CrashReport.Session.Event.App.Execution.Thread.Frame.builder().setImportance(importance)));
        }
        return Collections.unmodifiableList(arrayList);
    }

    /**
     * Repeats the header's version fields and install id at session level, and adds the
     * development platform name and version from appData.
     */
    public final CrashReport.Session.App buildSessionApp() {
        return CrashReport.Session.App.builder()
                .setIdentifier(this.idManager.getAppIdentifier())
                .setVersion(this.appData.versionCode)
                .setDisplayVersion(this.appData.versionName)
                .setInstallationUuid(this.idManager.getInstallIds().getCrashlyticsInstallId())
                .setDevelopmentPlatform(this.appData.developmentPlatformProvider.getDevelopmentPlatform())
                .setDevelopmentPlatformVersion(this.appData.developmentPlatformProvider.getDevelopmentPlatformVersion()).build();
    }

    public final CrashReport.Session buildSession(String sessionId, long timestamp) {
        return CrashReport.Session.builder()
                .setStartedAt(timestamp)
                .setIdentifier(sessionId)
                .setGenerator(sdkVersion)
                .setApp(buildSessionApp())
                .setOs(buildOsInfo())
                .setDevice(buildDeviceInfo())
                .setGeneratorType(3)
                .build();
    }

    public final CrashReport.Session.Device buildDeviceInfo() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        int cpuArchCode = getCpuArchCode();
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        long totalRamSize = DeviceInfoUtils.getTotalRamInBytes(this.context);
        // Total bytes of the data partition. Both factors are widened to long before multiplying,
        // so 2,000,000 blocks of 4096 bytes give 8,192,000,000 without int overflow.
        long blockCount = ((long) statFs.getBlockCount()) * ((long) statFs.getBlockSize());
        boolean isSimulator = DeviceInfoUtils.isEmulator();
        int state = DeviceInfoUtils.getDeviceState();
        String deviceManufacturer = Build.MANUFACTURER;
        String modelName = Build.PRODUCT;
        return CrashReport.Session.Device.builder()
                .setArch(cpuArchCode)
                .setModel(Build.MODEL)
                .setCores(availableProcessors)
                .setRam(totalRamSize)
                .setDiskSpace(blockCount)
                .setSimulator(isSimulator)
                .setState(state)
                .setManufacturer(deviceManufacturer)
                .setModelClass(modelName).build();
    }

    public final CrashReport.Session.OsInfo buildOsInfo() {
        return CrashReport.Session.OsInfo.builder()
                .setPlatform(3)
                .setVersion(Build.VERSION.RELEASE)
                .setBuildVersion(Build.VERSION.CODENAME)
                .setJailbroken(DeviceInfoUtils.isRooted())
                .build();
    }

    /**
     * Mapping with name and code "0" and address 0, shared by both execution builders.
     */
    public final CrashReport.Session.Event.App.Execution.Mapping buildEmptyMapping() {
        return CrashReport.Session.Event.App.Execution.Mapping.builder()
                .setName("0")
                .setCode("0")
                .setAddress(0)
                .build();
    }

    /**
     * Threads other than the failing one get importance 0.
     */
    public final CrashReport.Session.Event.App.Execution.Thread buildThread(Thread thread, StackTraceElement[] frames) {
        return buildIndexedThread(thread, frames, 0);
    }

    public final CrashReport.Session.Event.App.Execution.Thread buildIndexedThread(Thread thread, StackTraceElement[] frames, int importance) {
        return CrashReport.Session.Event.App.Execution.Thread.builder()
                .setName(thread.getName())
                .setImportance(importance)
                .setFrames(buildFrames(frames, importance))
                .build();
    }

    /**
     * The failing thread comes first, with the chain's filtered stack and the given importance.
     * When includeAllThreads is set, every other live thread from Thread.getAllStackTraces is
     * appended with its stack trimmed by stackTraceFilter. The failing thread is skipped through
     * equals, so it does not appear twice.
     */
    public final List buildThreads(ExceptionChain chain, Thread thread, int importance, boolean includeAllThreads) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(buildIndexedThread(thread, chain.stacktrace, importance));
        if (includeAllThreads) {
            for (Map.Entry entry : Thread.getAllStackTraces().entrySet()) {
                Thread thread2 = (Thread) entry.getKey();
                if (!thread2.equals(thread)) {
                    arrayList.add(buildThread(thread2, this.stackTraceFilter.trim((StackTraceElement[]) entry.getValue())));
                }
            }
        }
        return Collections.unmodifiableList(arrayList);
    }
}
