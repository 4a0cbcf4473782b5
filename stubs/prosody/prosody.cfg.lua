-- Stand-in XMPP server config. The app's chat server cannot be had, so Debian's prosody takes its
-- place on loopback only: c2s on 127.0.0.1:5222 (R.integer.xmpp_port), one virtual host
-- "localhost" (push.XmppConnectionManager's default host and service name), and plain
-- password login without TLS, as Smack 3.2.1 does it. An app user logs in as userid@localhost
-- with the app password. Started and given users by stubs/prosody/start.sh.

data_path = "/tmp/zf-prosody/data"
pidfile = "/tmp/zf-prosody/prosody.pid"
log = {
	info = "/tmp/zf-prosody/prosody.log";
}

admins = { }
plugin_paths = { }
certificates = "/tmp/zf-prosody"

modules_enabled = {
	"roster";
	"saslauth";
	"disco";
	"ping";
	"posix";
	"offline";
	"legacyauth";
}
modules_disabled = { "tls"; "s2s" }

interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
c2s_direct_tls_ports = { }
legacy_ssl_ports = { }
s2s_ports = { }
http_ports = { }
https_ports = { }

c2s_require_encryption = false
allow_unencrypted_plain_auth = true
allow_registration = false

authentication = "internal_plain"
storage = "internal"

VirtualHost "localhost"
