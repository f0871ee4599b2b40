// Stand-in for the app's API server, which can't be had here: same endpoints, own in-memory
// state seeded from /api-seed.json, and the files the app links to served from memory.
package com.example.verificationapp.stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okio.Buffer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO

/** [info] holds the CaseResponse fields by JSON name; the rest changes on submit/reject. */
data class StandInCase(
    val userId: String = "", val info: Map<String, String> = emptyMap(), var status: String = "pending",
    var remark: String? = null, var images: List<String> = emptyList(), var audio: List<String> = emptyList(),
    var lat: String? = null, var long: String? = null
) {
    val csId: String get() = info["csId"].orEmpty()
}

class ApiStandIn private constructor(private val server: HttpServer, pool: ExecutorService, seed: Seed) {
    private class Seed(val users: List<Map<String, String>> = emptyList(), val cases: List<StandInCase> = emptyList())
    private class Part(val name: String?, val fileName: String?, val bytes: ByteArray)

    private val users = seed.users
    private val cases = LinkedHashMap<String, StandInCase>().apply { seed.cases.forEach { put(it.csId, it) } }
    private val files = ConcurrentHashMap<String, ByteArray>()

    /** The server root; the API is under "apis/". */
    val url = "http://127.0.0.1:${server.address.port}/"

    init {
        users.forEach { files["/images/user_images/${it["image"]}"] = png("${it["image"]}") }
        for (c in cases.values) {
            c.images.forEach { files[IMAGES + it] = png(it) }
            c.audio.forEach { files[AUDIO + it] = "ID3 $it".toByteArray() }
            files["/documents/document_upload/${c.info["documentUpload"]}"] = "%PDF-1.4".toByteArray()
            files["/documents/form_data/${c.info["formUpload"]}"] = "%PDF-1.4".toByteArray()
        }
        server.createContext("/") { ex ->
            try { handle(ex) } catch (e: Exception) { send(ex, 500, "text/plain", "$e".toByteArray()) } finally { ex.close() }
        }
        server.executor = pool
        server.start()
    }

    /** A snapshot of the case's current state, or null if there is none. */
    fun case(csId: String): StandInCase? = synchronized(cases) { cases[csId]?.copy() }

    /** Bytes of a served file, e.g. "documents/documents_images/103_front.png". */
    fun file(path: String): ByteArray? = files["/$path".replace(SLASHES, "/")]

    private fun handle(ex: HttpExchange) {
        // "//documents/..." would parse as a host name: collapse slashes first.
        val path = URI(ex.requestURI.toString().substringBefore('?').replace(SLASHES, "/")).path
        if (ex.requestMethod == "POST" && path.startsWith("/apis/")) {
            val type = ex.requestHeaders.getFirst("Content-Type").orEmpty()
            val body = ex.requestBody.readBytes()
            val parts = partsOf(type, body)
            val form = formOf(ex.requestURI.rawQuery) + if (type.startsWith("multipart/")) {
                parts.filter { it.fileName == null }.associate { it.name.orEmpty() to String(it.bytes) }
            } else formOf(String(body))
            val answer = synchronized(cases) { api(path.removePrefix("/apis/"), form, parts) }
            if (answer != null) return send(ex, 200, "application/json; charset=utf-8", Gson().toJson(answer).toByteArray())
        } else if (ex.requestMethod == "GET") {
            files[path]?.let { return send(ex, 200, TYPES[path.substringAfterLast('.').lowercase()] ?: "application/octet-stream", it) }
        }
        send(ex, 404, "text/plain", "Not found".toByteArray())
    }

    private fun api(name: String, form: Map<String, String>, parts: List<Part>): Any? {
        val case = cases[(form["csId"] ?: form["docId"])?.trim()]
        val mine = cases.values.filter { it.userId == form["userId"]?.trim() }
        return when (name) {
            "login.php" -> users.firstOrNull { it["email"].equals(form["username"]?.trim(), true) }.let {
                when {
                    it == null -> mapOf("success" to "FALSE", "message" to "No account for ${form["username"].orEmpty()}")
                    it["password"] != form["password"] -> mapOf("success" to "FALSE", "message" to "Incorrect password")
                    else -> mapOf("user_id" to it["id"], "user_image" to it["image"], "success" to "TRUE",
                        "name" to it["name"], "message" to it["message"], "email" to it["email"])
                }
            }
            "docs_count.php" -> listOf("completed", "pending").associate { s -> "${s}_count" to "${mine.count { it.status == s }}" }
            "case_by_doc.php" -> mine.filter { it.status.equals(form["status"], true) }.map { it.info }
            "completed_cases.php" -> case?.images.orEmpty().map {
                case!!.info + mapOf("image_path" to it, "verifier_remark" to case.remark,
                    "audio" to case.audio.firstOrNull(), "case_status" to case.status)
            }
            "case_submit.php", "reject_case.php" -> when {
                case == null -> result(false, "No case with id ${form["csId"]}")
                name == "reject_case.php" -> result(true, "Case ${case.csId} rejected").also {
                    case.status = "rejected"
                    case.remark = form["remark"]
                }
                else -> result(true, "Case ${case.csId} submitted").also { submit(case, form, parts) }
            }
            else -> null
        }
    }

    private fun submit(case: StandInCase, form: Map<String, String>, parts: List<Part>) {
        fun store(dir: String, field: String) = parts.filter { it.name == field && it.fileName != null }.map {
            val name = case.csId + "_" + it.fileName!!.substringAfterLast('/').replace(UNSAFE, "_")
            files[dir + name] = it.bytes
            name
        }
        case.images = store(IMAGES, "file[]")
        case.audio = store(AUDIO, "audio_file")
        case.remark = form["remark"]
        case.lat = form["lat"]
        case.long = form["long"]
        case.status = "completed"
    }

    private fun result(ok: Boolean, message: String) =
        mapOf("success" to if (ok) "TRUE" else "FALSE", "status" to ok.toString(), "message" to message)

    private fun partsOf(type: String, body: ByteArray): List<Part> {
        val boundary = type.toMediaTypeOrNull()?.parameter("boundary") ?: return emptyList()
        return MultipartReader(Buffer().write(body), boundary).use { reader ->
            generateSequence { reader.nextPart() }.map { p ->
                val cd = ATTR.findAll(p.headers["Content-Disposition"].orEmpty()).associate { it.groupValues[1] to it.groupValues[2] }
                Part(cd["name"], cd["filename"], p.body.readByteArray())
            }.toList()
        }
    }

    private fun formOf(text: String?) = text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    private fun send(ex: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun png(name: String) = ByteArrayOutputStream().also {
        val image = BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB)
        image.setRGB(0, 0, 16, 16, IntArray(256) { name.hashCode() and 0xFFFFFF }, 0, 16)
        ImageIO.write(image, "png", it)
    }.toByteArray()

    companion object {
        private const val IMAGES = "/documents/documents_images/"
        private const val AUDIO = "/documents/documents_audio/"
        private val SLASHES = Regex("/+")
        private val UNSAFE = Regex("[^A-Za-z0-9._-]")
        private val ATTR = Regex("""(\w+)="([^"]*)"""")
        private val TYPES = mapOf("png" to "image/png", "jpg" to "image/jpeg", "mp3" to "audio/mpeg", "mpeg" to "audio/mpeg", "pdf" to "application/pdf")

        /** Binds 127.0.0.1 only; port 0 picks a free port. */
        fun start(port: Int = 0): ApiStandIn {
            val seed = ApiStandIn::class.java.getResourceAsStream("/api-seed.json")
                ?.use { String(it.readBytes()) } ?: error("api-seed.json is not on the classpath")
            val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
            val pool = Executors.newFixedThreadPool(8) { Thread(it, "api-stand-in").apply { isDaemon = true } }
            return ApiStandIn(server, pool, Gson().fromJson(seed, Seed::class.java))
        }
    }
}
