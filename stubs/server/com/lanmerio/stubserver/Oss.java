package com.lanmerio.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Backend stand-in for OSS: the real OSS SDK is pointed here by /video/signature (end_point = this
 * server as http://localhost:port, bucket "oss", object keys under "oss/", STS credentials issued by
 * the signature call). The SDK takes a host that isn't an OSS domain for the bucket's own (CNAME) and
 * puts the object key alone in the path, so its calls arrive as /<object key>: initiate (POST ?uploads), upload
 * part (PUT ?partNumber&uploadId), complete (POST ?uploadId), abort (DELETE ?uploadId), list parts
 * (GET ?uploadId) and plain put. Objects are stored in the served files directory.
 */
class Oss {
    static final String BUCKET = "oss";
    /** uploadId → parts by number. */
    private static final Map<String, TreeMap<Integer, byte[]>> uploads = new HashMap<>();
    /** object key → served file name. */
    static final Map<String, String> objects = new HashMap<>();

    static void handle(BackendServer.Req req) throws IOException {
        HttpExchange ex = req.ex;
        String key = req.path.substring(1);
        header(ex, "x-oss-request-id", UUID.randomUUID().toString());
        String token = ex.getRequestHeaders().getFirst("x-oss-security-token");
        synchronized (BackendServer.store) {
            // Real OSS also verifies each request's signature against the STS key secret. This
            // stub only checks that the x-oss-security-token header names a token in its store,
            // and never looks at the signature.
            if (token == null || !BackendServer.store.ossTokens.containsKey(token)) {
                xml(ex, 403, "<Error><Code>InvalidAccessKeyId</Code><Message>unknown security token</Message></Error>");
                return;
            }
        }
        Map<String, String> q = req.params;
        String uploadId = q.get("uploadId");
        synchronized (uploads) {
            if ("POST".equals(req.method) && q.containsKey("uploads")) {
                String id = UUID.randomUUID().toString().replace("-", "");
                uploads.put(id, new TreeMap<>());
                xml(ex, 200, "<InitiateMultipartUploadResult><Bucket>" + BUCKET + "</Bucket><Key>" + key
                        + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>");
            } else if (uploadId != null && !uploads.containsKey(uploadId)) {
                xml(ex, 404, "<Error><Code>NoSuchUpload</Code><Message>no such upload</Message></Error>");
            } else if ("PUT".equals(req.method) && uploadId != null) {
                uploads.get(uploadId).put(Integer.parseInt(q.get("partNumber")), req.body);
                stored(ex, req.body);
            } else if ("POST".equals(req.method) && uploadId != null) {
                // Real OSS completes an upload from the part list in the request body and rejects
                // unknown parts or ETags. Here the body is ignored, and every uploaded part is
                // joined in part-number order.
                ByteArrayOutputStream all = new ByteArrayOutputStream();
                for (byte[] part : uploads.remove(uploadId).values()) {
                    all.write(part);
                }
                // Real OSS gives a multipart object an ETag that is not the MD5 of its content.
                // Here the ETag is always the plain MD5 of the joined bytes.
                String etag = save(key, all.toByteArray());
                header(ex, "x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(all.toByteArray())));
                xml(ex, 200, "<CompleteMultipartUploadResult><Location>" + BackendServer.base + "/files/" + objects.get(key)
                        + "</Location><Bucket>" + BUCKET + "</Bucket><Key>" + key + "</Key><ETag>" + etag
                        + "</ETag></CompleteMultipartUploadResult>");
            } else if ("DELETE".equals(req.method) && uploadId != null) {
                uploads.remove(uploadId);
                BackendServer.send(ex, 204, null, new byte[0]);
            } else if ("GET".equals(req.method) && uploadId != null) {
                // Unlike OSS, this list ignores max-parts and part-number-marker, never truncates,
                // and gives no LastModified.
                StringBuilder sb = new StringBuilder("<ListPartsResult><Bucket>" + BUCKET + "</Bucket><Key>" + key
                        + "</Key><UploadId>" + uploadId + "</UploadId><IsTruncated>false</IsTruncated>");
                for (Map.Entry<Integer, byte[]> p : uploads.get(uploadId).entrySet()) {
                    sb.append("<Part><PartNumber>").append(p.getKey()).append("</PartNumber><ETag>\"").append(md5(p.getValue()))
                            .append("\"</ETag><Size>").append(p.getValue().length).append("</Size></Part>");
                }
                xml(ex, 200, sb.append("</ListPartsResult>").toString());
            } else if ("PUT".equals(req.method)) {
                save(key, req.body);
                stored(ex, req.body);
            } else {
                xml(ex, 400, "<Error><Code>InvalidRequest</Code><Message>not served</Message></Error>");
            }
        }
    }

    private static void stored(HttpExchange ex, byte[] body) throws IOException {
        header(ex, "ETag", "\"" + md5(body) + "\"");
        header(ex, "x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(body)));
        BackendServer.send(ex, 200, null, new byte[0]);
    }

    private static String save(String key, byte[] bytes) throws IOException {
        String name = "oss_" + key.replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(new File(BackendServer.filesDir, name).toPath(), bytes);
        objects.put(key, name);
        System.out.println("[backend] OSS stored " + key + " (" + bytes.length + " bytes)");
        return "\"" + md5(bytes) + "\"";
    }

    /** The served file name of an uploaded object whose key holds `part` and ends with `ext`. */
    static String find(String part, String ext) {
        synchronized (uploads) {
            for (Map.Entry<String, String> e : objects.entrySet()) {
                if (e.getKey().contains(part) && e.getKey().endsWith(ext)) {
                    return e.getValue();
                }
            }
        }
        return null;
    }

    /**
     * The SDK looks its response headers up by their exact names (Content-Type, ETag, x-oss-…), and
     * HttpServer's set() rewrites a name as "Content-type"; putAll keeps it as given.
     */
    private static void header(HttpExchange ex, String name, String value) {
        ex.getResponseHeaders().putAll(Collections.singletonMap(name, Collections.singletonList(value)));
    }

    private static void xml(HttpExchange ex, int status, String body) throws IOException {
        header(ex, "Content-Type", "application/xml");
        BackendServer.send(ex, status, null, ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body).getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) {
                sb.append(String.format("%02X", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** CRC-64/ECMA-182 as OSS reports it in x-oss-hash-crc64ecma (reflected, init and xor-out all ones). */
    static long crc64(byte[] b) {
        long crc = -1L;
        for (byte x : b) {
            crc ^= x & 0xff;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
            }
        }
        return ~crc;
    }
}
