// Stand-in for the real service: a small working replacement of sign-in, registration,
// activation, password recovery, social sign-in and the chat token.
'use strict';

module.exports = (r, { db, S, fail, ok, captcha }) => {
  const findUser = (v) => {
    const k = String(v || '').trim().toLowerCase();
    return db.users.find((u) => u.email.toLowerCase() === k || u.login.toLowerCase() === k);
  };

  // A new account always gets its own channel (the app would otherwise create one).
  function createUser({ login, email, password, activated }) {
    const id = db.nextId(db.users);
    const channelId = db.nextId(db.channels);
    const user = {
      id, login, email, password, role: 'USER', activated, restricted: false, description: null, channel_id: channelId,
      coins: db.config.new_user_coins, xp_total: 0, xp_current: 0, agreement: true, new_agreement: true, notify_channels: [],
      settings: { MOBILE_NOTIFICATIONS: { live: true }, EMAIL_NOTIFICATIONS: { live: false }, WEB_PUSH_NOTIFICATIONS: { live: false } },
    };
    db.users.push(user);
    db.channels.push({
      id: channelId, owner_id: id, name: login, description: '', description_enabled: true, created_at: S.iso(), xp_total: 0,
      followers: [], moderators: [], banned_users: [], subscribers: [], links: [], blocks: [], settings: { STREAM_NAME: `${login} stream`, STREAM_GAME: null },
    });
    return user;
  }

  // Tokens, with a captcha-passed token for the later refresh when the log-in itself had none.
  function grant(res, user) {
    if (!res.get('x-captcha-passed-token')) {
      const pass = S.randomId();
      db.captcha.add(pass);
      res.set('x-captcha-passed-token', pass);
    }
    ok(res, S.issueTokens(db, user));
  }

  // --- e-mail and password ---------------------------------------------------------------------

  r.post('/api/v2/auth/tokens', (req, res) => {
    if (!captcha(req, res)) return;
    const user = findUser(req.body.user_email);
    if (!user || user.password !== req.body.user_password) return fail(res, 400, 'AUTH_INVALID_CREDENTIALS');
    if (user.restricted) return fail(res, 403, 'USER_RESTRICTED');
    if (!user.activated) return fail(res, 403, 'USER_NOT_ACTIVATED');
    grant(res, user);
  });

  r.post('/api/v2/auth/refresh', (req, res) => {
    if (!db.captcha.has(req.get('x-captcha-passed-token'))) return fail(res, 400, 'INVALID_CAPTCHA_TOKEN');
    const token = req.body && req.body.refresh_token;
    const user = db.refresh.has(token) && S.userById(db, db.refresh.get(token));
    if (!user) return fail(res, 401, 'REFRESH_TOKEN_INVALID');
    db.refresh.delete(token);
    grant(res, user);
  });

  r.post('/api/auth/users', (req, res) => {
    if (!captcha(req, res)) return;
    const { user_login: login, user_email: email, user_password: password } = req.body;
    if (!login || !email || !/^[^@\s]+@[^@\s]+$/.test(email) || !password) return fail(res, 400, 'VALIDATION_ERROR');
    if (findUser(login)) return fail(res, 400, 'REGISTRATION_USER_EXISTS');
    if (findUser(email)) return fail(res, 400, 'REGISTRATION_EMAIL_EXISTS');
    const user = createUser({ login, email, password, activated: false });
    const hash = S.randomId();
    db.activation[hash] = user.id;
    console.log(`activation link for ${email}: ${S.API_HOST}/api/auth/activation?hash=${hash}`);
    ok(res, { user_id: user.id, user_login: login, user_email: email });
  });

  r.get('/api/auth/activation', (req, res) => {
    const user = S.userById(db, db.activation[req.query.hash]);
    if (!user) return fail(res, 400, 'ACTIVATION_HASH_INVALID');
    user.activated = true;
    delete db.activation[req.query.hash];
    // The site answers a done activation with a redirect that says so; the app reads that location.
    res.redirect(302, `${S.API_HOST}/?activationSuccess=true`);
  });

  // The site page that redirect leads to.
  r.get('/', (req, res) => res.type('text/plain').send('ok'));

  r.post('/api/auth/activation/recovery', (req, res) => {
    if (!captcha(req, res)) return;
    const user = findUser(req.body.user_search_value);
    if (!user) return fail(res, 400, 'USER_NOT_FOUND');
    if (Date.now() - (db.restoreAsked.get(user.id) || 0) < db.config.recovery_resend_seconds * 1000) return fail(res, 403, 'RECOVERY_TOO_OFTEN');
    db.restoreAsked.set(user.id, Date.now());
    const hash = S.randomId();
    db.recovery[hash] = { userId: user.id, exp: Date.now() + 3600e3 };
    console.log(`recovery link for ${user.email}: ${S.API_HOST}/api/auth/activation/recovery?hash=${hash}`);
    ok(res, true);
  });

  r.post('/api/auth/recovery-token', (req, res) => {
    if (!captcha(req, res)) return;
    const rec = db.recovery[req.body.hash];
    if (!rec || rec.exp < Date.now()) return fail(res, 400, 'PASSWORD_RECOVERY_EXPIRED');
    delete db.recovery[req.body.hash];
    ok(res, S.issueAccess(db, S.userById(db, rec.userId), 'recovery'));
  });

  // Three bodies share this path: a new password with the recovery token (Authorization is the
  // temporary token), a password change (old + new) and the agreement flags.
  r.patch('/api/auth/users/current', (req, res) => {
    const b = req.body || {};
    if (req.recoveryUser) {
      if (!b.user_password) return fail(res, 400, 'VALIDATION_ERROR');
      const user = req.recoveryUser;
      user.password = b.user_password;
      if (b.user_agreement === true) user.agreement = true;
      db.access.delete(req.get('authorization').split(/\s+/)[1]);
      return ok(res, S.issueAccess(db, user));
    }
    if (!req.user) return fail(res, 401, 'AUTH_REQUIRED');
    if (b.user_old_password !== undefined || b.user_password !== undefined) {
      if (b.user_old_password !== req.user.password) return fail(res, 400, 'PASSWORD_MISMATCH');
      if (!b.user_password) return fail(res, 400, 'VALIDATION_ERROR');
      req.user.password = b.user_password;
      return ok(res, S.issueAccess(db, req.user));
    }
    if (b.user_agreement != null) req.user.agreement = !!b.user_agreement;
    if (b.new_user_agreement != null) req.user.new_agreement = !!b.new_user_agreement;
    ok(res, { user_agreement: req.user.agreement, new_user_agreement: req.user.new_agreement });
  });

  r.post('/api/auth/chat-token', (req, res) => {
    const token = S.jwt({ user_id: req.user ? String(req.user.id) : null, scope: 'chat', jti: S.randomId() });
    db.chatTokens.set(token, req.user ? req.user.id : null);
    ok(res, token);
  });

  // --- social sign-in --------------------------------------------------------------------------
  // A state is made per attempt. The provider's secret (token, or code) is looked up among the
  // seeded social accounts; the web flow's authorize page issues a code for the provider's first
  // seeded account. An account linked to a user signs in; otherwise 406 (register: e-mail known,
  // no user), 409 (link: a user has that e-mail) or 412 (provider gave no e-mail).

  const stateOf = (req, res, state) => {
    const st = db.socialStates.get(state);
    if (!st) fail(res, 400, 'SOCIAL_STATE_INVALID');
    return st;
  };

  function resolve(res, st, account) {
    st.accountId = account.id;
    if (account.user_id != null) return grant(res, S.userById(db, account.user_id));
    if (!account.email) return fail(res, 412, 'SOCIAL_NO_EMAIL');
    res.status(findUser(account.email) ? 409 : 406).json({ result: { user_email: account.email } });
  }

  r.get('/api/v2/social/:type', (req, res) => {
    const type = req.params.type;
    if (!db.config.social_types.includes(type)) return fail(res, 404, 'NOT_FOUND');
    const state = S.randomId();
    db.socialStates.set(state, { type });
    ok(res, { redirect_to: `${S.API_HOST}/api/v2/social/${type}/authorize?state=${state}`, state });
  });

  r.get('/api/v2/social/:type/authorize', (req, res) => {
    const st = db.socialStates.get(req.query.state);
    const account = st && db.social.find((s) => s.type === st.type);
    if (!account) return fail(res, 400, 'SOCIAL_STATE_INVALID');
    st.code = S.randomId();
    st.codeAccount = account.id;
    res.redirect(302, `${S.API_HOST}/social/${st.type}/done?code=${st.code}&state=${req.query.state}`);
  });

  r.get('/social/:type/done', (req, res) => res.type('html').send('<html><body>Signed in, back to the app.</body></html>'));

  r.post('/api/v2/social/token', (req, res) => {
    const b = req.body || {};
    const st = stateOf(req, res, b.state);
    if (!st) return;
    const extra = b.extra || {};
    let account = db.social.find((s) => s.type === st.type && (s.secret === b.token || (extra.user_id && s.social_user_id === String(extra.user_id))));
    if (!account) {
      if (!b.token) return fail(res, 400, 'SOCIAL_TOKEN_INVALID');
      account = { id: db.nextId(db.social), type: st.type, secret: b.token, social_user_id: String(extra.user_id || S.randomId()), email: extra.user_email || null, user_id: null };
      db.social.push(account);
    }
    resolve(res, st, account);
  });

  r.post('/api/v2/social/code', (req, res) => {
    const b = req.body || {};
    const st = stateOf(req, res, b.state);
    if (!st) return;
    // The app asks for a fresh state before it sends the code, so the code is looked up among every state's codes.
    const issued = b.code && [...db.socialStates.values()].find((s) => s.type === st.type && s.code === b.code);
    const account = issued ? S.byId(db.social, issued.codeAccount) : db.social.find((s) => s.type === st.type && s.secret === b.code);
    if (!account) return fail(res, 400, 'SOCIAL_CODE_INVALID');
    resolve(res, st, account);
  });

  r.post('/api/v2/social/credentials', (req, res) => {
    const st = stateOf(req, res, req.query.state);
    if (!st) return;
    const account = S.byId(db.social, st.accountId);
    if (!account) return fail(res, 400, 'SOCIAL_STATE_INVALID');
    const user = findUser(req.body.user_email);
    if (!user || user.password !== req.body.user_password) return fail(res, 400, 'AUTH_INVALID_CREDENTIALS');
    account.user_id = user.id;
    grant(res, user);
  });

  r.post('/api/v2/social/users', (req, res) => {
    const b = req.body || {};
    const st = stateOf(req, res, b.state);
    if (!st) return;
    const account = S.byId(db.social, st.accountId);
    const creds = b.user_creds || {};
    if (!account || !creds.user_login || !creds.user_email) return fail(res, 400, 'VALIDATION_ERROR');
    if (findUser(creds.user_login)) return fail(res, 406, 'REASON_REGISTRATION_USER_EXISTS');
    if (findUser(creds.user_email)) return fail(res, 406, 'REASON_REGISTRATION_EMAIL_EXISTS');
    const user = createUser({ login: creds.user_login, email: creds.user_email, password: S.randomId(), activated: true });
    account.user_id = user.id;
    grant(res, user);
  });

};
