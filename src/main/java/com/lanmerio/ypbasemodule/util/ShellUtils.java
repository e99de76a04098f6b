/*
 * Runs shell commands by starting sh, or su when root is expected, and feeding the commands to its
 * standard input, one per line, then exit. It can optionally collect standard output and standard
 * error, each flattened into a single string. The exit code comes from waiting on the process. On
 * an empty command list, or when the process fails before waitFor returns, the exit code stays -1.
 * The process is destroyed and every stream is closed before returning.
 */
package com.lanmerio.ypbasemodule.util;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ShellUtils {
    public ShellUtils() {
    }

    /**
     * Runs a single command and always collects its output.
     */
    public static CommandResult runCommand(String command, boolean expectRoot) {
        return runCommand(new String[]{command}, expectRoot, true);
    }

    /**
     * Null entries in commands are skipped. When needResult is false, both message fields of the
     * result are null.
     */
    public static CommandResult runCommand(String[] commands, boolean expectRoot, boolean needResult) {
        int result = -1;
        Process process = null;
        DataOutputStream dos = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsgBuilder = null;
        StringBuilder errorMsgBuilder = null;
        if(null != commands && commands.length != 0) {
            try {
                process = Runtime.getRuntime().exec(expectRoot?"su":"sh");
                dos = new DataOutputStream(process.getOutputStream());
                String[] commandArray = commands;
                int commandCount = commands.length;

                for(int index = 0; index < commandCount; ++index) {
                    String command = commandArray[index];
                    if(command != null) {
                        // The bytes use the platform default charset, and a newline makes the
                        // shell run each command as it arrives.
                        dos.write(command.getBytes());
                        dos.writeBytes("\n");
                        dos.flush();
                    }
                }

                // Sending exit makes the shell end after the last command. Its output streams then
                // reach end of stream, so the readLine loops and waitFor can return.
                dos.writeBytes("exit\n");
                dos.flush();

                if(needResult) {
                    successMsgBuilder = new StringBuilder();
                    errorMsgBuilder = new StringBuilder();
                    successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));

                    // Both streams are drained before waiting, the error stream on its own thread,
                    // so a command writing more than a pipe buffer can hold does not stall.
                    final BufferedReader errorReader = errorResult;
                    final StringBuilder errorBuilder = errorMsgBuilder;
                    Thread errorThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String line;
                                while((line = errorReader.readLine()) != null) {
                                    errorBuilder.append(line);
                                }
                            } catch (IOException e) {
                                ThrowableExtension.printStackTrace(e);
                            }
                        }
                    });
                    errorThread.start();

                    String line;
                    while((line = successResult.readLine()) != null) {
                        // Lines are appended with no separator, so multi-line output becomes one
                        // run-on string.
                        successMsgBuilder.append(line);
                    }
                    // Waiting on the error thread makes errorMsgBuilder complete before it is read
                    // into the result.
                    errorThread.join();
                }
                result = process.waitFor();
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            } finally {
                try {
                    if(dos != null) {
                        dos.close();
                    }

                    if(successResult != null) {
                        successResult.close();
                    }

                    if(errorResult != null) {
                        errorResult.close();
                    }
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }

                if(process != null) {
                    // destroy runs even after a normal exit, so no process outlives the call.
                    process.destroy();
                }

            }

            return new CommandResult(result, successMsgBuilder == null?null:successMsgBuilder.toString(), errorMsgBuilder == null?null:errorMsgBuilder.toString());
        } else {
            return new CommandResult(-1, null, null);
        }
    }

    /**
     * A plain holder with public fields. exitCode is -1 when the commands never ran or did not
     * finish.
     */
    public static class CommandResult {
        public int exitCode;
        public String successMsg;
        public String errorMsg;

        public CommandResult(int exitCode, String successMsg, String errorMsg) {
            this.exitCode = exitCode;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }
}
