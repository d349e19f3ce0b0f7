/*
 * native-lib: the JNI library that com.drabenix.wawaji.utils.Loto loads.
 *
 * sign(json, ts)  Takes a request body (one JSON object) and returns it signed: any "ts" and
 *                 "sign" members are replaced by "ts": ts and "sign": <hex>, where <hex> is the
 *                 lowercase MD5 of  canonical(object without "sign") + "&key=" + LOTO_SIGN_KEY.
 *                 canonical(): objects as {k:v,...} with keys in byte order, arrays as [a,b,...],
 *                 strings as their UTF-8 text (no quotes, no escapes), numbers, true, false and
 *                 null as written (a zero fraction dropped: 2.0 counts as 2). The server checks the same digest. Returns null when the text
 *                 is not a JSON object (JsonUtils.signJson then logs the failure).
 * rand()          A non-negative pseudo-random long (xorshift64*).
 * init(context)   Seeds rand from the clock and the process id.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>

#define LOTO_SIGN_KEY "wawaji-loto-2.1.0"

/* ---------- growable byte buffer ---------- */
typedef struct { char *p; size_t n, cap; } buf_t;

static void b_put(buf_t *b, const char *s, size_t n) {
    if (b->n + n + 1 > b->cap) {
        size_t c = b->cap ? b->cap : 256;
        while (b->n + n + 1 > c) c *= 2;
        b->p = realloc(b->p, c);
        b->cap = c;
    }
    memcpy(b->p + b->n, s, n);
    b->n += n;
    b->p[b->n] = 0;
}
static void b_str(buf_t *b, const char *s) { b_put(b, s, strlen(s)); }
static void b_chr(buf_t *b, char c) { b_put(b, &c, 1); }

/* ---------- JSON tree ---------- */
enum { J_OBJ, J_ARR, J_STR, J_RAW };
typedef struct node {
    int type;
    char *text; size_t len;          /* J_STR: decoded UTF-8, J_RAW: number or literal */
    char **keys; struct node **vals; /* J_OBJ keys (decoded), J_OBJ/J_ARR values */
    size_t *klen; size_t count;
} node;

static void node_free(node *n) {
    if (!n) return;
    for (size_t i = 0; i < n->count; i++) {
        if (n->keys) free(n->keys[i]);
        node_free(n->vals[i]);
    }
    free(n->keys); free(n->klen); free(n->vals); free(n->text); free(n);
}

typedef struct { const char *s; size_t i, n; } parser;

static void skip_ws(parser *p) {
    while (p->i < p->n && (p->s[p->i] == ' ' || p->s[p->i] == '\t' || p->s[p->i] == '\n' || p->s[p->i] == '\r')) p->i++;
}

static void put_utf8(buf_t *b, uint32_t cp) {
    char o[4];
    if (cp < 0x80) { o[0] = (char) cp; b_put(b, o, 1); }
    else if (cp < 0x800) { o[0] = (char) (0xC0 | (cp >> 6)); o[1] = (char) (0x80 | (cp & 0x3F)); b_put(b, o, 2); }
    else if (cp < 0x10000) { o[0] = (char) (0xE0 | (cp >> 12)); o[1] = (char) (0x80 | ((cp >> 6) & 0x3F)); o[2] = (char) (0x80 | (cp & 0x3F)); b_put(b, o, 3); }
    else { o[0] = (char) (0xF0 | (cp >> 18)); o[1] = (char) (0x80 | ((cp >> 12) & 0x3F)); o[2] = (char) (0x80 | ((cp >> 6) & 0x3F)); o[3] = (char) (0x80 | (cp & 0x3F)); b_put(b, o, 4); }
}

static int hex4(parser *p, uint32_t *out) {
    uint32_t v = 0;
    if (p->i + 4 > p->n) return 0;
    for (int k = 0; k < 4; k++) {
        char c = p->s[p->i++];
        v <<= 4;
        if (c >= '0' && c <= '9') v |= (uint32_t) (c - '0');
        else if (c >= 'a' && c <= 'f') v |= (uint32_t) (c - 'a' + 10);
        else if (c >= 'A' && c <= 'F') v |= (uint32_t) (c - 'A' + 10);
        else return 0;
    }
    *out = v;
    return 1;
}

/* parses a string at p->i (on the opening quote) into b, decoded */
static int parse_string(parser *p, buf_t *b) {
    if (p->i >= p->n || p->s[p->i] != '"') return 0;
    p->i++;
    b_put(b, "", 0);
    while (p->i < p->n) {
        char c = p->s[p->i++];
        if (c == '"') return 1;
        if (c != '\\') { b_chr(b, c); continue; }
        if (p->i >= p->n) return 0;
        c = p->s[p->i++];
        switch (c) {
            case '"': b_chr(b, '"'); break;
            case '\\': b_chr(b, '\\'); break;
            case '/': b_chr(b, '/'); break;
            case 'b': b_chr(b, '\b'); break;
            case 'f': b_chr(b, '\f'); break;
            case 'n': b_chr(b, '\n'); break;
            case 'r': b_chr(b, '\r'); break;
            case 't': b_chr(b, '\t'); break;
            case 'u': {
                uint32_t cp, lo;
                if (!hex4(p, &cp)) return 0;
                if (cp >= 0xD800 && cp < 0xDC00 && p->i + 6 <= p->n && p->s[p->i] == '\\' && p->s[p->i + 1] == 'u') {
                    size_t save = p->i;
                    p->i += 2;
                    if (hex4(p, &lo) && lo >= 0xDC00 && lo < 0xE000) cp = 0x10000 + ((cp - 0xD800) << 10) + (lo - 0xDC00);
                    else p->i = save;
                }
                put_utf8(b, cp);
                break;
            }
            default: return 0;
        }
    }
    return 0;
}

static node *parse_value(parser *p, int depth);

static node *new_node(int type) {
    node *n = calloc(1, sizeof(node));
    n->type = type;
    return n;
}

static void add_child(node *n, char *key, size_t klen, node *v) {
    n->vals = realloc(n->vals, (n->count + 1) * sizeof(node *));
    if (n->type == J_OBJ) {
        n->keys = realloc(n->keys, (n->count + 1) * sizeof(char *));
        n->klen = realloc(n->klen, (n->count + 1) * sizeof(size_t));
        n->keys[n->count] = key;
        n->klen[n->count] = klen;
    }
    n->vals[n->count++] = v;
}

static node *parse_value(parser *p, int depth) {
    if (depth > 64) return NULL;
    skip_ws(p);
    if (p->i >= p->n) return NULL;
    char c = p->s[p->i];
    if (c == '{' || c == '[') {
        int obj = c == '{';
        node *n = new_node(obj ? J_OBJ : J_ARR);
        p->i++;
        skip_ws(p);
        if (p->i < p->n && p->s[p->i] == (obj ? '}' : ']')) { p->i++; return n; }
        for (;;) {
            buf_t key = {0};
            if (obj) {
                skip_ws(p);
                if (!parse_string(p, &key)) { free(key.p); node_free(n); return NULL; }
                skip_ws(p);
                if (p->i >= p->n || p->s[p->i] != ':') { free(key.p); node_free(n); return NULL; }
                p->i++;
            }
            node *v = parse_value(p, depth + 1);
            if (!v) { free(key.p); node_free(n); return NULL; }
            add_child(n, key.p, key.n, v);
            skip_ws(p);
            if (p->i < p->n && p->s[p->i] == ',') { p->i++; continue; }
            if (p->i < p->n && p->s[p->i] == (obj ? '}' : ']')) { p->i++; return n; }
            node_free(n);
            return NULL;
        }
    }
    if (c == '"') {
        buf_t b = {0};
        if (!parse_string(p, &b)) { free(b.p); return NULL; }
        node *n = new_node(J_STR);
        n->text = b.p; n->len = b.n;
        return n;
    }
    size_t start = p->i;
    while (p->i < p->n && strchr(",}] \t\r\n", p->s[p->i]) == NULL) p->i++;
    if (p->i == start) return NULL;
    node *n = new_node(J_RAW);
    n->len = p->i - start;
    n->text = malloc(n->len + 1);
    memcpy(n->text, p->s + start, n->len);
    n->text[n->len] = 0;
    return n;
}

/* ---------- output ---------- */
static void emit_string(buf_t *b, const char *s, size_t n) {
    b_chr(b, '"');
    for (size_t i = 0; i < n; i++) {
        unsigned char c = (unsigned char) s[i];
        if (c == '"' || c == '\\') { b_chr(b, '\\'); b_chr(b, (char) c); }
        else if (c == '\n') b_str(b, "\\n");
        else if (c == '\r') b_str(b, "\\r");
        else if (c == '\t') b_str(b, "\\t");
        else if (c < 0x20) {
            static const char hx[] = "0123456789abcdef";
            char e[6] = {'\\', 'u', '0', '0', hx[c >> 4], hx[c & 15]};
            b_put(b, e, 6);
        } else b_chr(b, (char) c);
    }
    b_chr(b, '"');
}

static void emit_json(buf_t *b, const node *n) {
    switch (n->type) {
        case J_STR: emit_string(b, n->text, n->len); break;
        case J_RAW: b_put(b, n->text, n->len); break;
        default:
            b_chr(b, n->type == J_OBJ ? '{' : '[');
            for (size_t i = 0; i < n->count; i++) {
                if (i) b_chr(b, ',');
                if (n->type == J_OBJ) { emit_string(b, n->keys[i], n->klen[i]); b_chr(b, ':'); }
                emit_json(b, n->vals[i]);
            }
            b_chr(b, n->type == J_OBJ ? '}' : ']');
    }
}

static int key_cmp(const char *a, size_t an, const char *b, size_t bn) {
    int r = memcmp(a, b, an < bn ? an : bn);
    if (r) return r;
    return an < bn ? -1 : an > bn ? 1 : 0;
}

/* a number written with a zero fraction ("2.0") counts as the integer ("2") */
static size_t number_len(const node *n) {
    const char *dot = memchr(n->text, '.', n->len);
    if (dot == NULL || memchr(n->text, 'e', n->len) || memchr(n->text, 'E', n->len)) return n->len;
    for (const char *q = dot + 1; q < n->text + n->len; q++) if (*q != '0') return n->len;
    return (size_t) (dot - n->text);
}

/* skip: a top-level key to leave out (NULL for none) */
static void emit_canonical(buf_t *b, const node *n, const char *skip) {
    if (n->type == J_STR) { b_put(b, n->text, n->len); return; }
    if (n->type == J_RAW) { b_put(b, n->text, number_len(n)); return; }
    if (n->type == J_ARR) {
        b_chr(b, '[');
        for (size_t i = 0; i < n->count; i++) {
            if (i) b_chr(b, ',');
            emit_canonical(b, n->vals[i], NULL);
        }
        b_chr(b, ']');
        return;
    }
    size_t *order = malloc((n->count + 1) * sizeof(size_t));
    size_t m = 0;
    for (size_t i = 0; i < n->count; i++) {
        if (skip && key_cmp(n->keys[i], n->klen[i], skip, strlen(skip)) == 0) continue;
        size_t j = m++;
        while (j > 0 && key_cmp(n->keys[order[j - 1]], n->klen[order[j - 1]], n->keys[i], n->klen[i]) > 0) {
            order[j] = order[j - 1];
            j--;
        }
        order[j] = i;
    }
    b_chr(b, '{');
    for (size_t k = 0; k < m; k++) {
        if (k) b_chr(b, ',');
        b_put(b, n->keys[order[k]], n->klen[order[k]]);
        b_chr(b, ':');
        emit_canonical(b, n->vals[order[k]], NULL);
    }
    b_chr(b, '}');
    free(order);
}

/* ---------- MD5 (RFC 1321) ---------- */
typedef struct { uint32_t a, b, c, d; uint64_t len; unsigned char buf[64]; size_t used; } md5_ctx;

static const uint32_t MD5_K[64] = {
    0xd76aa478, 0xe8c7b756, 0x242070db, 0xc1bdceee, 0xf57c0faf, 0x4787c62a, 0xa8304613, 0xfd469501,
    0x698098d8, 0x8b44f7af, 0xffff5bb1, 0x895cd7be, 0x6b901122, 0xfd987193, 0xa679438e, 0x49b40821,
    0xf61e2562, 0xc040b340, 0x265e5a51, 0xe9b6c7aa, 0xd62f105d, 0x02441453, 0xd8a1e681, 0xe7d3fbc8,
    0x21e1cde6, 0xc33707d6, 0xf4d50d87, 0x455a14ed, 0xa9e3e905, 0xfcefa3f8, 0x676f02d9, 0x8d2a4c8a,
    0xfffa3942, 0x8771f681, 0x6d9d6122, 0xfde5380c, 0xa4beea44, 0x4bdecfa9, 0xf6bb4b60, 0xbebfbc70,
    0x289b7ec6, 0xeaa127fa, 0xd4ef3085, 0x04881d05, 0xd9d4d039, 0xe6db99e5, 0x1fa27cf8, 0xc4ac5665,
    0xf4292244, 0x432aff97, 0xab9423a7, 0xfc93a039, 0x655b59c3, 0x8f0ccc92, 0xffeff47d, 0x85845dd1,
    0x6fa87e4f, 0xfe2ce6e0, 0xa3014314, 0x4e0811a1, 0xf7537e82, 0xbd3af235, 0x2ad7d2bb, 0xeb86d391};
static const int MD5_R[64] = {7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22,
                              5, 9, 14, 20, 5, 9, 14, 20, 5, 9, 14, 20, 5, 9, 14, 20,
                              4, 11, 16, 23, 4, 11, 16, 23, 4, 11, 16, 23, 4, 11, 16, 23,
                              6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21};

static void md5_block(md5_ctx *c, const unsigned char *p) {
    uint32_t w[16], a = c->a, b = c->b, cc = c->c, d = c->d;
    for (int i = 0; i < 16; i++) w[i] = (uint32_t) p[i * 4] | ((uint32_t) p[i * 4 + 1] << 8) | ((uint32_t) p[i * 4 + 2] << 16) | ((uint32_t) p[i * 4 + 3] << 24);
    for (int i = 0; i < 64; i++) {
        uint32_t f; int g;
        if (i < 16) { f = (b & cc) | (~b & d); g = i; }
        else if (i < 32) { f = (d & b) | (~d & cc); g = (5 * i + 1) % 16; }
        else if (i < 48) { f = b ^ cc ^ d; g = (3 * i + 5) % 16; }
        else { f = cc ^ (b | ~d); g = (7 * i) % 16; }
        uint32_t t = d;
        d = cc; cc = b;
        uint32_t x = a + f + MD5_K[i] + w[g];
        b = b + ((x << MD5_R[i]) | (x >> (32 - MD5_R[i])));
        a = t;
    }
    c->a += a; c->b += b; c->c += cc; c->d += d;
}

static void md5_update(md5_ctx *c, const unsigned char *p, size_t n) {
    c->len += n;
    while (n--) {
        c->buf[c->used++] = *p++;
        if (c->used == 64) { md5_block(c, c->buf); c->used = 0; }
    }
}

static void md5_hex(const char *data, size_t n, char out[33]) {
    md5_ctx c = {0x67452301, 0xefcdab89, 0x98badcfe, 0x10325476, 0, {0}, 0};
    md5_update(&c, (const unsigned char *) data, n);
    uint64_t bits = c.len * 8;
    unsigned char pad = 0x80, zero = 0, lenb[8];
    md5_update(&c, &pad, 1);
    while (c.used != 56) md5_update(&c, &zero, 1);
    for (int i = 0; i < 8; i++) lenb[i] = (unsigned char) (bits >> (8 * i));
    md5_update(&c, lenb, 8);
    uint32_t v[4] = {c.a, c.b, c.c, c.d};
    static const char hx[] = "0123456789abcdef";
    for (int i = 0; i < 16; i++) {
        unsigned char byte = (unsigned char) (v[i / 4] >> (8 * (i % 4)));
        out[i * 2] = hx[byte >> 4];
        out[i * 2 + 1] = hx[byte & 15];
    }
    out[32] = 0;
}

/* ---------- UTF-16 <-> UTF-8 ---------- */
static void utf16_to_utf8(const jchar *s, jsize n, buf_t *b) {
    b_put(b, "", 0);
    for (jsize i = 0; i < n; i++) {
        uint32_t cp = s[i];
        if (cp >= 0xD800 && cp < 0xDC00 && i + 1 < n && s[i + 1] >= 0xDC00 && s[i + 1] < 0xE000) {
            cp = 0x10000 + ((cp - 0xD800) << 10) + (s[i + 1] - 0xDC00);
            i++;
        }
        put_utf8(b, cp);
    }
}

static jstring new_jstring_utf8(JNIEnv *env, const char *s, size_t n) {
    jchar *out = malloc((n + 1) * sizeof(jchar));
    jsize m = 0;
    for (size_t i = 0; i < n;) {
        unsigned char c = (unsigned char) s[i];
        uint32_t cp;
        int extra;
        if (c < 0x80) { cp = c; extra = 0; }
        else if ((c & 0xE0) == 0xC0) { cp = c & 0x1F; extra = 1; }
        else if ((c & 0xF0) == 0xE0) { cp = c & 0x0F; extra = 2; }
        else { cp = c & 0x07; extra = 3; }
        i++;
        for (int k = 0; k < extra && i < n; k++) cp = (cp << 6) | ((unsigned char) s[i++] & 0x3F);
        if (cp >= 0x10000) {
            cp -= 0x10000;
            out[m++] = (jchar) (0xD800 + (cp >> 10));
            out[m++] = (jchar) (0xDC00 + (cp & 0x3FF));
        } else out[m++] = (jchar) cp;
    }
    jstring r = (*env)->NewString(env, out, m);
    free(out);
    return r;
}

/* ---------- JNI ---------- */
JNIEXPORT jstring JNICALL
Java_com_drabenix_wawaji_utils_Loto_sign(JNIEnv *env, jclass clazz, jstring json, jlong timestamp) {
    (void) clazz;
    if (json == NULL) return NULL;
    const jchar *chars = (*env)->GetStringChars(env, json, NULL);
    jsize len = (*env)->GetStringLength(env, json);
    buf_t in = {0};
    utf16_to_utf8(chars, len, &in);
    (*env)->ReleaseStringChars(env, json, chars);

    parser p = {in.p, 0, in.n};
    node *root = parse_value(&p, 0);
    skip_ws(&p);
    if (root == NULL || root->type != J_OBJ || p.i != p.n) {
        node_free(root);
        free(in.p);
        return NULL;
    }

    /* drop an earlier ts/sign, then set ts */
    size_t w = 0;
    for (size_t i = 0; i < root->count; i++) {
        if (key_cmp(root->keys[i], root->klen[i], "ts", 2) == 0 || key_cmp(root->keys[i], root->klen[i], "sign", 4) == 0) {
            free(root->keys[i]);
            node_free(root->vals[i]);
            continue;
        }
        root->keys[w] = root->keys[i];
        root->klen[w] = root->klen[i];
        root->vals[w++] = root->vals[i];
    }
    root->count = w;
    char num[32];
    int nl = snprintf(num, sizeof num, "%lld", (long long) timestamp);
    node *ts = new_node(J_RAW);
    ts->text = malloc((size_t) nl + 1);
    memcpy(ts->text, num, (size_t) nl + 1);
    ts->len = (size_t) nl;
    add_child(root, strdup("ts"), 2, ts);

    buf_t canon = {0};
    emit_canonical(&canon, root, "sign");
    b_str(&canon, "&key=" LOTO_SIGN_KEY);
    char digest[33];
    md5_hex(canon.p, canon.n, digest);

    node *sig = new_node(J_STR);
    sig->text = strdup(digest);
    sig->len = 32;
    add_child(root, strdup("sign"), 4, sig);

    buf_t out = {0};
    emit_json(&out, root);
    jstring result = new_jstring_utf8(env, out.p, out.n);

    free(out.p);
    free(canon.p);
    free(in.p);
    node_free(root);
    return result;
}

static uint64_t rand_state;

static void seed(uint64_t s) {
    rand_state = s ? s : 0x9E3779B97F4A7C15ULL;
}

JNIEXPORT jlong JNICALL
Java_com_drabenix_wawaji_utils_Loto_rand(JNIEnv *env, jclass clazz) {
    (void) env; (void) clazz;
    if (rand_state == 0) seed((uint64_t) time(NULL) * 6364136223846793005ULL ^ (uint64_t) getpid());
    rand_state ^= rand_state >> 12;
    rand_state ^= rand_state << 25;
    rand_state ^= rand_state >> 27;
    return (jlong) ((rand_state * 0x2545F4914F6CDD1DULL) >> 1);
}

JNIEXPORT void JNICALL
Java_com_drabenix_wawaji_utils_Loto_init(JNIEnv *env, jclass clazz, jobject context) {
    (void) env; (void) clazz; (void) context;
    struct timespec now;
    clock_gettime(CLOCK_REALTIME, &now);
    seed(((uint64_t) now.tv_sec * 1000000007ULL) ^ (uint64_t) now.tv_nsec ^ ((uint64_t) getpid() << 32));
}
