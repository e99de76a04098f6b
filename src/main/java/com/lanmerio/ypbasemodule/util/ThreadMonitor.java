/*
 * Counts all live threads, groups them by the first eight characters of their names, and sorts the
 * groups by count, largest first. The groups are logged in debug builds. When more than 480
 * threads exist, the list is sent to the crash-report service as a caught exception, at most once
 * per formatted time string saved in shared preferences. Any exception during the scan is logged
 * and swallowed.
 */
package com.lanmerio.ypbasemodule.util;

import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.lanmerio.ypcommondefinemodule.config.AppConfig;
import com.lanmerio.ypcommondefinemodule.util.LocaleTimeManager;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

/**
 * 线程监控，如果线程总数大于阈值就上报，并打印按线程名分组的线程数
 */
public class ThreadMonitor
{
    private static int maxThreadNameLength = 8;
    public static final String TAG = ThreadMonitor.class.getSimpleName();

    public static void printThreadInfo()
    {
        try
        {
            // The snapshot comes from Thread.getAllStackTraces. The count includes threads with
            // empty names, which are then left out of the groups.
            Map<Thread, StackTraceElement[]> ts = Thread.getAllStackTraces();
            Map<String, Integer> threadMap = new TreeMap<String, Integer>();
            Set<Thread> keySet = ts.keySet();
            int nThreadCount = keySet.size();

            for (Iterator<Thread> i = keySet.iterator(); i.hasNext(); )
            {
                Thread t = i.next();
                String name = t.getName();
                if (TextUtils.isEmpty(name))
                    continue;

                // Cutting names shortens numbered pool names; for example, "pool-3-thread-7" and
                // "pool-3-thread-9" both group under "pool-3-t".
                if(name.length() > maxThreadNameLength){
                    name = name.substring(0, maxThreadNameLength);
                }
                if (threadMap.containsKey(name))
                {
                    Integer value = threadMap.get(name);
                    threadMap.put(name, new Integer(value + 1));
                } else
                {
                    threadMap.put(name, new Integer(1));
                }
            }

            List<Entry<String, Integer>> infos = new ArrayList<Entry<String, Integer>>(threadMap.entrySet());
            Collections.sort(infos, new Comparator<Object>()
            {
                public int compare(Object o1, Object o2)
                {
                    Entry<String, Integer> entry = (Entry<String, Integer>) o1;
                    Entry<String, Integer> entry2 = (Entry<String, Integer>) o2;
                    // Comparing entry2 to entry sorts the counts in descending order. Equal counts
                    // keep the TreeMap's alphabetical order, because the sort is stable.
                    return entry2.getValue().compareTo(entry.getValue());
                }
            });

            if (AppConfig.isDebug)
                logThreadGroups(infos);
            reportThreadOverflow(nThreadCount, infos);
        } catch (Exception e)
        {
            Logger2.logVerbose(TAG, "printQdpThreadInfo exception:" + e.toString());
        }

    }

    public static void logThreadGroups(List<Entry<String, Integer>> infos)
    {
        for (Entry<String, Integer> entry : infos)
        {
            String key = entry.getKey();
            Integer value = entry.getValue();
            Logger2.logVerbose(TAG, "key:" + key + "   count:" + value);
        }
    }


    public static void reportThreadOverflow(int allThreadCount, List<Entry<String, Integer>> infos)
    {
        if (allThreadCount > 480)
        {
            String reportTime = SharedPrefs.getReportThreadCountTime();
            // The current time from LocaleTimeManager is formatted, and a report is sent only when
            // this string differs from the last one stored, so calls within the same formatted
            // period report once.
            String logTime = DateTimeUtil.formatDateFromMillisString(String.valueOf(LocaleTimeManager.getInstance().getCurrentTime()));

            if (TextUtils.isEmpty(reportTime) || !reportTime.equals(logTime))
            {
                try
                {
                    Logger2.logVerbose(TAG, "map:" + infos.toString());
                    // The time is stored before the report is posted, so a failed post is not
                    // retried within that period.
                    SharedPrefs.setReportThreadCountTime(logTime);

                    // 抛出后捕获，以便带堆栈上报
                    throw new RuntimeException("all thread count more than 500 just report " + infos.toString());
                } catch (Throwable t)
                {
                    CrashReport.postCatchedException(t);
                }
            }
        }
    }

}
